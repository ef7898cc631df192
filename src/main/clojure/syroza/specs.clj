(ns syroza.specs
  "The syroza grammar as clojure.spec specs, the reader of syroza source, and a checker."
  (:gen-class)
  (:require [clojure.edn :as edn]
            [clojure.java.io :as io]
            [clojure.spec.alpha :as s])
  (:import (java.io PushbackReader)))

(def special-names '#{def if let fn})

(s/def ::literal (s/or :number number? :string string? :boolean boolean? :nil nil?))
(s/def ::name (s/and simple-symbol? (complement special-names)))
(s/def ::def (s/and seq? (s/cat :op #{'def} :name ::name :value ::form)))
(s/def ::if (s/and seq? (s/cat :op #{'if} :test ::form :then ::form :else (s/? ::form))))
(s/def ::bindings (s/and vector? (s/* (s/cat :name ::name :value ::form))))
(s/def ::let (s/and seq? (s/cat :op #{'let} :bindings ::bindings :body (s/+ ::form))))
(s/def ::params (s/and vector? (s/* ::name)))
(s/def ::fn (s/and seq? (s/cat :op #{'fn} :params ::params :body (s/+ ::form))))
(s/def ::call (s/and seq? (s/cat :head (s/and (complement special-names) ::form) :args (s/* ::form))))
(s/def ::form (s/or :literal ::literal :name ::name :def ::def :if ::if :let ::let :fn ::fn :call ::call))

(defn read-forms
  "Reads all the forms of a file path or a reader; syroza source is EDN text."
  [source]
  (with-open [r (PushbackReader. (io/reader source))]
    (doall (take-while #(not= ::eof %) (repeatedly #(edn/read {:eof ::eof} r))))))

(defn -main
  "Checks the forms of each file named, or of standard input, against ::form; prints ok, or
  explains each form that fails and exits with status 1."
  [& paths]
  (let [bad (remove #(s/valid? ::form %) (mapcat read-forms (or paths [*in*])))]
    (run! #(s/explain ::form %) bad)
    (if (seq bad)
      (do (flush) (System/exit 1))
      (println "ok"))))

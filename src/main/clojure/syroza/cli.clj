(ns syroza.cli
  "Checks and runs syroza programs."
  (:gen-class)
  (:require [clojure.spec.alpha :as s]
            [syroza.specs :as specs]))

(defn run
  "Evaluates the forms in order in the namespace syroza.user, where clojure.core is referred,
  and returns the value of the last one."
  [forms]
  (binding [*ns* (create-ns 'syroza.user)]
    (refer-clojure)
    (last (mapv eval forms))))

(defn -main
  "Reads the forms of each file named, or of standard input; explains the first one that fails
  the grammar on standard error and exits with status 1, or else runs them and prints the last
  value."
  [& paths]
  (let [forms (mapcat specs/read-forms (or paths [*in*]))]
    (if-let [bad (first (remove #(s/valid? ::specs/form %) forms))]
      (binding [*out* *err*]
        (s/explain ::specs/form bad)
        (flush)
        (System/exit 1))
      (prn (run forms)))))

/*
 * Exposes the Clojure namespace syroza.specs as a Java class. Loading that namespace at class
 * initialization defines the functions; main, clone, hashCode, toString and equals then each
 * dispatch to the matching private Var's function when it holds one, or otherwise use the Object
 * implementation. main instead fails with UnsupportedOperationException when -main has no
 * function.
 */
package syroza;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public class specs{
    private static final Var mainVar = Var.internPrivate("syroza.specs","-main");
    private static final Var equalsVar = Var.internPrivate("syroza.specs","-equals");
    private static final Var toStringVar = Var.internPrivate("syroza.specs","-toString");
    private static final Var hashCodeVar = Var.internPrivate("syroza.specs","-hashCode");
    private static final Var cloneVar = Var.internPrivate("syroza.specs","-clone");
    static{
        // The namespace is loaded from /syroza/specs before any dispatch, because the Var lookups
        // below only find functions after loading defines them.
        RT.var("clojure.core", "load").invoke("/syroza/specs");
    }
    public Object clone(){
        try{
            Var v__ = cloneVar;
            Object f__ = v__.isBound() ? v__.get() : null;
            if(f__!=null)
                return ((IFn)f__).invoke(this);
            // Object.clone throws CloneNotSupportedException unless the class implements
            // Cloneable; the catch passes it on unwrapped.
            return super.clone();
        }catch(Throwable e){ throw sneakyThrow(e);}
    }
    public int hashCode(){
        Var v__ = hashCodeVar;
        Object f__ = v__.isBound() ? v__.get() : null;
        // A non-Number result makes this cast throw ClassCastException.
        if(f__!=null)
            return ((Number)((IFn)f__).invoke(this)).intValue();
        return super.hashCode();
    }
    public String toString(){
        Var v__ = toStringVar;
        Object f__ = v__.isBound() ? v__.get() : null;
        if(f__!=null)
            return (String)((IFn)f__).invoke(this);
        return super.toString();
    }
    public boolean equals(Object obj){
        Var v__ = equalsVar;
        Object f__ = v__.isBound() ? v__.get() : null;
        // The function gets this and obj as its two arguments and must return a Boolean; a nil
        // result would throw NullPointerException on unboxing.
        if(f__!=null)
            return ((Boolean)((IFn)f__).invoke(this,obj)).booleanValue();
        return super.equals(obj);
    }
    public static void main(String[] args){
        Var v__ = mainVar;
        Object m = v__.isBound() ? v__.get() : null;
        if(m!=null)
           ((IFn)m).applyTo(RT.seq(args));
        else
           throw new UnsupportedOperationException("syroza.specs/-main not defined");
    }
    /**
     * The unchecked cast to T lets a checked exception escape a method that does not declare it;
     * the return type only lets callers write throw, since this always throws.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T{
        throw (T)t;
    }
}

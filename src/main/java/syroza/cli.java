/*
 * Makes the Clojure namespace syroza.cli usable as a Java class. Each public method looks up a
 * private Var named after it (-main, -equals, -toString, -hashCode, -clone) and calls the function
 * bound there, falling back to Object's behaviour when the Var is unbound or nil. The static
 * initializer loads the namespace, which must happen before those Vars can hold functions.
 */
package syroza;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public class cli{
    private static final Var mainVar = Var.internPrivate("syroza.cli","-main");
    private static final Var equalsVar = Var.internPrivate("syroza.cli","-equals");
    private static final Var toStringVar = Var.internPrivate("syroza.cli","-toString");
    private static final Var hashCodeVar = Var.internPrivate("syroza.cli","-hashCode");
    private static final Var cloneVar = Var.internPrivate("syroza.cli","-clone");
    static{
        // Runs once, at class initialization and so before any method body, loading the
        // /syroza/cli resource so that its definitions can bind the Vars above.
        RT.var("clojure.core", "load").invoke("/syroza/cli");
    }
    public Object clone(){
        try{
            Var v__ = cloneVar;
            // The Var is read on every call, so rebinding the function at runtime changes
            // behaviour without reloading the class.
            Object f__ = v__.isBound() ? v__.get() : null;
            if(f__!=null)
                return ((IFn)f__).invoke(this);
            // Any throwable from this fallback or from the Clojure function, including a checked
            // one, is rethrown unchanged by sneakyThrow.
            return super.clone();
        }catch(Throwable e){ throw sneakyThrow(e);}
    }
    public int hashCode(){
        Var v__ = hashCodeVar;
        Object f__ = v__.isBound() ? v__.get() : null;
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
        if(f__!=null)
            return ((Boolean)((IFn)f__).invoke(this,obj)).booleanValue();
        return super.equals(obj);
    }
    public static void main(String[] args){
        Var v__ = mainVar;
        Object m = v__.isBound() ? v__.get() : null;
        // RT.seq turns args into a seq that applyTo spreads as separate arguments; an empty array
        // gives a nil seq, so the function is called with no arguments.
        if(m!=null)
           ((IFn)m).applyTo(RT.seq(args));
        else
           throw new UnsupportedOperationException("syroza.cli/-main not defined");
    }
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T{
        throw (T)t;
    }
}

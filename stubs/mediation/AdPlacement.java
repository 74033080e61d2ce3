// Stand-in for the mediation SDK's placement object: a parameter type only; not the real SDK.
package mediation;

public class AdPlacement {

    public AdPlacement() {
    }
}

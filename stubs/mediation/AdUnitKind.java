// Stand-in for the mediation SDK's ad unit kinds: only BANNER; not the real SDK.
package mediation;

public enum AdUnitKind {
    BANNER
}

package app.core;

/**
 * Stands in for the obfuscated Firebase piece TokenStore2 keeps for its three-argument
 * constructor.
 */
public final class rn3 {
    public final sm4 first;
    public final qm4 second;
    public final y35 third;

    public rn3(sm4 first, qm4 second, y35 third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}

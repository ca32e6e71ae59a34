package app.core;

// Stand-in for kotlinx.coroutines.internal.Symbol: a named marker compared by identity.
public final class Symbol {
    public final int kind;
    public final String symbol;

    public Symbol(int kind, String symbol) {
        this.kind = kind;
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}

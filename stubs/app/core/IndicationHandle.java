package app.core;

// Stand-in for Compose foundation's IndicationInstance under the name IndicationHandle: the
// remembered instance that would draw an indication (BorderIndicationNode). The stand-in draws
// nothing, so it has no members.
public interface IndicationHandle {
}

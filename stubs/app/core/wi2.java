package app.core;

import java.util.Map;

import kotlin.jvm.functions.Function1;

// Stand-in for Compose UI's MeasureResult under its obfuscated name wi2: a (width), b (height),
// c (alignment lines), d (place the children), e (the rulers block, if any). The views measure
// themselves here, so nothing in the stand-in asks a layout for one.
public interface wi2 {
    int a();

    int b();

    Map c();

    void d();

    Function1 e();
}

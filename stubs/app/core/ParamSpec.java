package app.core;

// Stand-in for Compose foundation's KeyboardActions under the name ParamSpec (a text field's
// parameter in ArgsLambda). The code only names the type; it has no members.
public interface ParamSpec {
}

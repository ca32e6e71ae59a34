package app.core;

/**
 * What an ActionSource makes its ActionTask from. Nothing in the code implements ActionSource or
 * reads an ActionInput, so it has no members of its own.
 */
public interface ActionInput {
}

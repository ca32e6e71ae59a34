package app.core;

/**
 * Stands in for the renamed library handler base that Fallback extends; nothing of it is called.
 */
public class BaseHandler {
}

package app.core;

public abstract class AbstractComponent
extends IconCache {
}

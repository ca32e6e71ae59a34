package app.core;

// Stand-in for a renamed Play services client configuration.
public class ServiceConfig {
}

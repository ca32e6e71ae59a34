package app.core;

// Stand-in for Play services' Api.ApiOptions (renamed): the options an API client is made with.
public interface KeyType {
}

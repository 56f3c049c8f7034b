/*
 * Stand-in for the media engine (a player library that no registry here serves): a cache of media bytes.
 */
package unnamed;

public interface MediaCache {
}

/*
 * Stand-in for the media engine (a player library; the versions that a registry here serves lack the download calls made here): a cache of media bytes.
 */
package unnamed;

public interface MediaCache {
}

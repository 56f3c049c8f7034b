/*
 * Stand-in for the media engine (a player library; the versions that a registry here serves lack the download calls made here): an eviction rule that keeps every cached span.
 */
package unnamed;

public class KeepAllEvictor {
}

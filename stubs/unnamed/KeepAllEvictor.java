/*
 * Stand-in for the media engine (a player library that no registry here serves): an eviction rule that keeps every cached span.
 */
package unnamed;

public class KeepAllEvictor {
}

/*
 * Stand-in for a shrunk internal of Room (internal in the served library): the observer that
 * hands this process's table changes to other processes, so it is not told of theirs.
 */
package database

class GetStoredTvGridAllUseCase

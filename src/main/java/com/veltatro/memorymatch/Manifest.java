/*
 * An empty final class in the app package, with no members.
 */
package com.veltatro.memorymatch;

public final class Manifest {
}

/*
 * Holds a single constant flag, RELEASE, which is set to true.
 */
package com.fendafen;

public final class BuildProfile {

    public static final boolean RELEASE = true;

    private BuildProfile() {}
}

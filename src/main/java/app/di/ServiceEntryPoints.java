/*
 * Abstract type that only combines four short-named interfaces and adds no members.
 */
package app.di;

public abstract class ServiceEntryPoints implements
        sz.b_2,
        xz.a_2.a_3,
        xz.b_2.d_2,
        Az.a_2 {}

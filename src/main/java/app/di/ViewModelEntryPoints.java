package app.di;

/**
 * Abstract; a concrete subclass must implement every method of these three.
 */
public abstract class ViewModelEntryPoints implements
        sz.d_2,
        wz.c_2.d_2,
        Az.a_2 {}

package com.startapp.common.c;

/**
 * Stand-in for the maker's annotation, whose library cannot be had: it names the list type (b)
 * and the element type (c) of an annotated list field.
 */
public @interface f {
    Class b();

    Class c();
}

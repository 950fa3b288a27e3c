/*
 * Base of the value objects, giving them Serializable for passing between screens and a clone that
 * needs no checked exception.
 */
package com.quavanor.mobile.fddhouseownersell.vo;

import java.io.Serializable;

/**
 * Parent of the value objects, so they can travel in Intents and Bundles as Serializable.
 */
public class BaseVo implements Serializable, Cloneable {

    /**
     * A fixed id keeps the serialized form of BaseVo itself stable across builds.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Shallow copy; the publish screens edit a copy so the object they were handed stays as it was.
     */
    @Override
    public Object clone() {
        try {
            // BaseVo implements Cloneable, so Object.clone cannot throw here and the catch is
            // unreachable in practice.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}

// Stand-in for Minecraft 1.12.2 (not the game): a fixed-size list that refuses null.
package net.minecraft.util;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.List;

/**
 * Vanilla clear() refills each slot with the fill value; this stub's clear() throws
 * UnsupportedOperationException.
 */
public class NonNullList<E> extends AbstractList<E> {

    private final List<E> delegate;

    private NonNullList(List<E> delegate) {
        this.delegate = delegate;
    }

    @SuppressWarnings("unchecked")
    public static <E> NonNullList<E> func_191197_a(int size, E fill) {
        if (fill == null) {
            throw new NullPointerException("fill");
        }
        Object[] items = new Object[size];
        Arrays.fill(items, fill);
        return new NonNullList<E>((List<E>) Arrays.asList(items));
    }

    @Override
    public E get(int i) {
        return delegate.get(i);
    }

    @Override
    public E set(int i, E e) {
        if (e == null) {
            throw new NullPointerException("NonNullList element");
        }
        return delegate.set(i, e);
    }

    @Override
    public int size() {
        return delegate.size();
    }
}

/*
 * Subclasses ArrayList so that its common mutators, and the Object monitor calls, return the list
 * itself and can be chained. The short method names stand as they are; each one calls exactly one
 * inherited method.
 */
package by.soldeto.lib.helper.array;

import java.util.ArrayList;
import java.util.Collection;

public class SweetList<T> extends ArrayList<T>
{
    /**
     * Trims the backing array after every single add, so each later add has to grow it again.
     */
    public SweetList<T> a(T object)
    {
        this.add(object);
        this.trimToSize();
        return this;
    }

    public SweetList<T> r(int position)
    {
        this.remove(position);
        return this;
    }

    public SweetList<T> aA(Collection<T> collection)
    {
        this.addAll(collection);
        return this;
    }

    public SweetList<T> aA(int index, Collection<T> collection)
    {
        this.addAll(index, collection);
        return this;
    }

    /**
     * Exposes ArrayList's protected removeRange; fromIndex is inclusive and toIndex is exclusive.
     */
    public SweetList<T> rR(int fromIndex, int toIndex)
    {
        this.removeRange(fromIndex, toIndex);
        return this;
    }

    public SweetList<T> eC(int minimumCapacity)
    {
        this.ensureCapacity(minimumCapacity);
        return this;
    }

    public SweetList<T> c()
    {
        this.clear();
        return this;
    }

    public SweetList<T> tTS()
    {
        this.trimToSize();
        return this;
    }

    /**
     * Like nA and the w overloads, this must run inside a block synchronized on this list, or
     * Object's monitor methods throw IllegalMonitorStateException.
     */
    public SweetList<T> n() throws Throwable
    {
        this.notify();
        return this;
    }

    public SweetList<T> nA() throws Throwable
    {
        this.notifyAll();
        return this;
    }

    public SweetList<T> w() throws InterruptedException
    {
        this.wait();
        return this;
    }

    public SweetList<T> w(long millis) throws InterruptedException
    {
        this.wait(millis);
        return this;
    }

    public SweetList<T> w(long millis, int nanos) throws InterruptedException
    {
        this.wait(millis, nanos);
        return this;
    }
}

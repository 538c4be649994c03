/*
 * Bundles two byte arrays as one value held in public final fields.
 */
package bitmatrix;

/**
 * Holds two byte arrays.
 */
public final class BytePair {

    public final byte[] first;
    public final byte[] second;

    public BytePair(byte[] first, byte[] second){
        this.first = first;
        this.second = second;
    }
}

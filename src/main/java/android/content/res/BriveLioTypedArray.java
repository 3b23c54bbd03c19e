/*
 * Builds a TypedArray straight from caller-given data and indices; indexCount becomes its length,
 * not a count read from indices.
 */
package android.content.res;

/**
 * TypedArray over given data and indices; the fields it sets are package-private.
 */
public class BriveLioTypedArray extends TypedArray {
    public BriveLioTypedArray(Resources res, int[] data, int[] indices, int indexCount) {
        super(res);
        mData = data;
        mIndices = indices;
        mLength = indexCount;
    }
}

package android.common;

import android.os.Parcel;

/**
 * BriveLio part of the resource configuration.
 */
public interface IBriveLioConfiguration {

    /**
     * Copies the briveLio theme from the source object.
     */
    public void setTo(IBriveLioConfiguration o);

    /**
     * Return a string representation of the object.
     */
    public String toString();


    /**
     * Sets this to the briveLio default value.
     */
    public void setToDefaults();

    /**
     * Applies a delta to this configuration.
     *
     * @return a bit mask of the changed fields, as per {@link #diff}
     *
     * @hide
     */
    public int updateFrom(IBriveLioConfiguration delta);

    /**
     * Return a mask of the differences between this configuration
     * and an other
     */
    public int diff(IBriveLioConfiguration o);
  
    /**
     * Write this configuration to a Parcel.
     */
    public void writeToParcel(Parcel dest, int flags);


    /**
     * Extract a configuration from a Parcel.
     */
    public void readFromParcel(Parcel source);

    /**
     * Comparison method.
     */

    public int compareTo(IBriveLioConfiguration o);

    /**
     * Compare two objects for equality.
     */
    public boolean equals(Object that);

    /**
     * Implementations must keep hashCode consistent with equals: objects that compare equal return
     * the same value.
     */
    public int hashCode();    
   
    /**
     * Records a theme change at the given time; the dummy implementation ignores it.
     */
    public void updateTheme(long themeChangedTime);
}

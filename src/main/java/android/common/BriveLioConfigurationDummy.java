package android.common;

import android.os.Parcel;

/**
 * No-op configuration used when the BriveLio framework implementation
 * is not available.
 */
public final class BriveLioConfigurationDummy implements Comparable<Object>, IBriveLioConfiguration {
    
    public BriveLioConfigurationDummy() {

    }

    /**
     * The argument is ignored; this class keeps no state to copy.
     */
    public BriveLioConfigurationDummy(IBriveLioConfiguration o) {

    }

    @Override
    public void setTo(IBriveLioConfiguration o) {

    }

    /**
     * Return a string representation of the object.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(128);
        sb.append("Configuration dummy.");
		return sb.toString();
    }


    @Override
    public void setToDefaults() {

    }

    @Deprecated
    public void makeDefault() {

    }

    /**
     * @return a bit mask of the changed fields, always 0 here
     */
    @Override
    public int updateFrom(IBriveLioConfiguration delta) {
	    // Always reports no changed fields, so callers never see a reason to reload resources.
	    return 0;
    }

    /**
     * Return a mask of the differences, always 0 here.
     */
    @Override
    public int diff(IBriveLioConfiguration o) {
	    return 0;
    }

    public boolean needNewResources(int mode) {
	    return false;
    }

    /**
     * Writes nothing, and readFromParcel reads nothing, so the two stay in step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }


    @Override
    public void readFromParcel(Parcel source) {

    }

    /**
     * Comparison method.
     */
    @Override
    public int compareTo(Object o) {
	    return 0;
    }

    @Override
    public int compareTo(IBriveLioConfiguration o) {
	    return 0;
    }

    /** {@hide} */
    public boolean equals(IBriveLioConfiguration that) {
        return true;
    }

    /**
     * Compare two objects for equality.
     */
    @Override
    public boolean equals(Object that) {
	    // Every dummy compares equal to any object, matching the constant hashCode below.
	    return true;
    }

    @Override
    public int hashCode() {
	    // Gives 31 * 17 + 0 = 527 for every instance, as equals requires.
	    int result = 17;
        result = 31 * result + 0;
        return result;
    }    

    public void setConfigItem(int item, int value) {
	    //do nothing
    }

    public int getConfigItem(int item) {
	    return 0;
    }

    public void updateTheme(long themeChangedTime) {

    }
}

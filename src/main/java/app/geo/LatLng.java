/*
 * Immutable latitude and longitude pair with value equality: two instances are equal when both
 * coordinates compare equal, and hashCode is built from the same bit patterns so equal points hash
 * alike.
 */
package app.geo;

public final class LatLng {
    public final double latitude;

    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LatLng) {
                LatLng that = (LatLng) other;
                // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which
                // agrees with the doubleToLongBits values used in hashCode.
                if (Double.compare(this.latitude, that.latitude) == 0) {
                    return Double.compare(this.longitude, that.longitude) == 0;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        long latitudeBits = Double.doubleToLongBits(this.latitude);
        // Folds each coordinate's 64 bits into 32 by XOR of the high and low halves, then combines
        // them as latitudeHash * 31 + longitudeHash.
        return (int) (latitudeBits ^ latitudeBits >>> 32) * 31 + (int) (Double.doubleToLongBits(this.longitude) ^ Double.doubleToLongBits(this.longitude) >>> 32);
    }

    @Override
    public final String toString() {
        // The printed label is MyLatLng, not the class name.
        return "MyLatLng(latitude=" + this.latitude + ", longitude=" + this.longitude + ")";
    }
}

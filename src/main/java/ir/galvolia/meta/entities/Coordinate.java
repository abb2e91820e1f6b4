package ir.galvolia.meta.entities;

/** A named place: latitude and longitude in degrees, plus an extra value (elevation, 0 in the city table). */
public class Coordinate {
    private final String nameLocal;
    private final double latitude;
    private final double longitude;
    private final double extra;

    public Coordinate(String nameLocal, double latitude, double longitude, double extra) {
        this.nameLocal = nameLocal;
        this.latitude = latitude;
        this.longitude = longitude;
        this.extra = extra;
    }

    public String getNameLocal() {
        return nameLocal;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return nameLocal;
    }
}

package app.device.validation;

/**
 * A width and a height, in the units they were computed in.
 */
final class SizeInfo {
    final float width;
    final float height;

    SizeInfo(float width, float height) {
        this.width = width;
        this.height = height;
    }
}

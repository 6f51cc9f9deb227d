// Stand-in for Minecraft's Direction.
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0, -1), UP(0, 1, 0, -1), NORTH(0, 0, -1, 2), SOUTH(0, 0, 1, 0), WEST(-1, 0, 0, 1), EAST(1, 0, 0, 3);

    private static final Direction[] BY_ROTATION = {SOUTH, WEST, NORTH, EAST};

    private final int stepX, stepY, stepZ;
    private final int rotation;

    Direction(int stepX, int stepY, int stepZ, int rotation) {
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
        this.rotation = rotation;
    }

    public static Direction fromYRot(double yRot) {
        return BY_ROTATION[Math.floorMod((int) Math.floor(yRot / 90.0 + 0.5), 4)];
    }

    public int getStepX() {
        return stepX;
    }

    public int getStepY() {
        return stepY;
    }

    public int getStepZ() {
        return stepZ;
    }

    public Direction getOpposite() {
        return values()[ordinal() ^ 1];
    }

    /**
     * For UP and DOWN this gives -90, where Minecraft masks the value to 270.
     */
    public float toYRot() {
        return rotation * 90;
    }
}

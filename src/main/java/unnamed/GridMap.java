/*
 * Loads a packed collision grid from a resource and walks a ray through it to find where a segment
 * first meets a solid cell. Each row has a bitmask of occupied cells, and occupied cells may have
 * a (direction, column) byte pair that points into a shared table of unit normals built by
 * initDirections. raycast steps cell by cell and visitCell fills the CollisionInfo normal and
 * contact point. The two load sizes are the world extent the grid covers, centred on zero.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class GridMap {
    private int width;
    private int height;
    private float cellWidth;
    private float cellHeight;
    private byte[] cellFlags;
    private int[] rowOffsets;
    private byte[] cellData;
    private int dataBytes;
    /**
     * Shared unit-vector table indexed by a cell entry's direction byte; filled only by
     * initDirections.
     */
    private static Vec2[] directions = new Vec2[252];
    private Vec2 tmpPoint;
    private static GridMap instance = new GridMap();

    public GridMap() {
        this.cellFlags = null;
        this.rowOffsets = null;
        this.cellData = null;
        this.tmpPoint = new Vec2();
    }

    public static final GridMap getInstance() {
        return instance;
    }

    /**
     * Reads three little-endian shorts (width, height, total size), then the bitmask, one two-byte
     * offset per row and the pair data; returns false on an I/O error and closes the stream either
     * way.
     */
    public final boolean load(String resourcePath, float cellWidth, float cellHeight) {
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        InputStream stream = this.getClass().getResourceAsStream(resourcePath);
        try {
            this.width = readShort(stream);
            this.height = readShort(stream);
            int totalSize = readShort(stream);
            int padding = (this.width % 8 == 0) ? 0 : 1;
            // Each row's bitmask is rounded up to whole bytes: width 20 gives 20/8 + 1 = 3 bytes
            // per row.
            int flagBytes = (this.width / 8 + padding) * this.height;
            // The total size includes the row offset table at two bytes per row, so that part is
            // removed.
            this.dataBytes = totalSize - this.height * 2;

            // Arrays are allocated only on the first load and reused by later loads.
            if (this.cellFlags == null) {
                this.cellFlags = new byte[flagBytes];
            }
            if (this.rowOffsets == null) {
                this.rowOffsets = new int[this.height];
            }
            if (this.cellData == null) {
                this.cellData = new byte[dataBytes];
            }

            DataInputStream data = new DataInputStream(stream);
            data.readFully(this.cellFlags, 0, flagBytes);
            for (int row = 0; row < this.height; ++row) {
                this.rowOffsets[row] = readShort(stream);
            }
            data.readFully(this.cellData, 0, dataBytes);
        } catch (IOException ioe) {
            return false;
        } finally {
            try {
                stream.close();
            } catch (IOException ioe) {
            }
        }
        return true;
    }

    private int toCellX(float x) {
        // With width 64 and extent 8, x = 0 gives column 32 and x = -4 gives column 0.
        return (int)Math.floor(this.width * (x + this.cellWidth * 0.5f) / this.cellWidth);
    }

    private int toCellY(float y) {
        return (int)Math.floor(this.height * (y + this.cellHeight * 0.5f) / this.cellHeight);
    }

    private float fromCellX(int cx, float offset) {
        // Returns the cell centre shifted by offset cells: column 32 of 64 over extent 8 gives
        // 0.0625.
        return ((offset + 0.5f + cx) / this.width - 0.5f) * this.cellWidth;
    }

    private float fromCellY(int cy, float offset) {
        return ((offset + 0.5f + cy) / this.height - 0.5f) * this.cellHeight;
    }

    // Walks the grid cells between origin and target (Bresenham-style) and reports the first hit.
    public final boolean raycast(Vec2 origin, Vec2 target, CollisionInfo info) {
        this.tmpPoint.copyFrom(target);
        this.tmpPoint.subtract(origin);

        int startX = toCellX(origin.x);
        int startY = toCellY(origin.y);
        int endX = toCellX(target.x);
        int endY = toCellY(target.y);
        int deltaX = endX - startX;
        int deltaY = endY - startY;
        int errorX = 0;
        int errorY = 0;

        int signX = deltaX > 0 ? 1 : (deltaX < 0 ? -1 : 0);
        int signY = deltaY > 0 ? 1 : (deltaY < 0 ? -1 : 0);

        int absX = deltaX >= 0 ? deltaX : -deltaX;
        int absY = deltaY >= 0 ? deltaY : -deltaY;

        // The longer axis sets the step count, and the other axis steps when its error sum reaches
        // it. The origin cell is never tested, so a ray inside one cell returns false.
        int steps = absX > absY ? absX : absY;
        int currentX = startX;
        int currentY = startY;
        int prevX = startX;
        int prevY = startY;
        int moveX = 0;
        int moveY = 0;

        int step = 0;
        while (step < steps) {
            errorX += absX;
            errorY += absY;
            if (errorX >= steps) {
                prevX = currentX;
                errorX -= steps;
                currentX += signX;
                moveX = signX;
            }
            if (errorY >= steps) {
                prevY = currentY;
                errorY -= steps;
                currentY += signY;
                moveY = signY;
            }
            if (currentX >= 0 && currentY >= 0 && currentX < this.width && currentY < this.height
                    && visitCell(currentX, currentY, prevX, prevY, moveX, moveY, this.tmpPoint, info, step == steps - 1)) {
                return true;
            }
            step++;
            moveY = 0;
            moveX = 0;
        }
        return false;
    }

    private boolean visitCell(int cx, int cy, int prevX, int prevY, int moveX, int moveY, Vec2 delta, CollisionInfo info, boolean includeHit) {
        // An occupied cell with no entry gives a normal opposite the ray and a contact at the
        // previous cell's centre. A directional cell always stops the ray: contact lies 0.71 cells
        // along its normal when that faces along the ray. Otherwise it lies 0.48 cells past the
        // previous cell in the step direction, which is zero on an axis that did not step.
        switch (cellState(cx, cy)) {
            case -2:
                info.normal.copyFrom(delta);
                info.normal.negate();
                info.normal.normalize();
                info.contactPoint.x = fromCellX(prevX, 0.0f);
                info.contactPoint.y = fromCellY(prevY, 0.0f);
                return true;
            case -1:
                return false;
            default:
                Vec2 dir = lookupDirection(cx, cy);
                info.normal.copyFrom(dir);
                if (Vec2.dot(dir, delta) >= 0.0f) {
                    info.contactPoint.x = fromCellX(cx, dir.x * 0.71f);
                    info.contactPoint.y = fromCellY(cy, dir.y * 0.71f);
                    return true;
                } else {
                    info.contactPoint.x = fromCellX(prevX, moveX * 0.48f);
                    info.contactPoint.y = fromCellY(prevY, moveY * 0.48f);
                    return true;
                }
        }
    }

    public static final void initDirections() {
        for (int i = 0; i < directions.length; ++i) {
            // Index i is angle i*2π/252, so index 63 is (0, 1).
            float theta = i * 2.0f * 3.1415927f / directions.length;
            directions[i] = new Vec2((float)Math.cos(theta), (float)Math.sin(theta));
        }
    }

    private int unsigned(byte b) {
        if (b < 0) {
            // Maps -128..-1 to 128..255, so -1 becomes 255.
            return 255 + b + 1;
        }
        return b;
    }

    // Each row stores (direction index, column) byte pairs.
    private Vec2 lookupDirection(int cx, int cy) {
        // The pair count is the gap to the next row's offset, halved. The first pair whose second
        // byte equals cx wins, and null means no entry.
        int offset = this.rowOffsets[cy];
        int count = 0;
        if (cy < this.height - 1) {
            int nextOffset = this.rowOffsets[cy + 1];
            count = (nextOffset - offset) / 2;
        } else {
            // The last row's entries run to the end of the data.
            count = (this.dataBytes - offset) / 2;
        }
        for (int i = 0; i < count; ++i) {
            int dirIdx = unsigned(this.cellData[offset + i * 2]);
            int targetY = unsigned(this.cellData[offset + i * 2 + 1]);
            if (targetY == cx) {
                return directions[dirIdx];
            }
        }
        return null;
    }

    private int cellState(int cx, int cy) {
        // The bit for cx within the row's bitmask, each row padded to whole bytes; clear means an
        // empty cell.
        int flagIndex = unsigned(this.cellFlags[cy * ((this.width + 7) / 8) + cx / 8]);
        // Returns -1 for empty, -2 for set without an entry and 0 for set with one.
        if ((flagIndex & 1 << cx % 8) == 0) {
            return -1;
        }
        Vec2 dir = lookupDirection(cx, cy);
        if (dir == null) {
            return -2;
        }
        return 0;
    }

    // Little-endian 16-bit value.
    private int readShort(InputStream in) throws IOException {
        int low = in.read();
        int high = in.read() << 8;
        if (low < 0) {
            low = 256 - low;
        }
        return high + low;
    }
}

package bitmatrix;

/**
 * A 2-D matrix of byte values, stored row by row.
 */
public final class BitMatrix {

    public final byte[][] bits;
    public final int width;
    public final int height;

    /**
     * Create a new matrix of the given size with every value 0.
     */
    public BitMatrix(int width, int height) {
        // Indexed [row][column], so each row array has width entries and y always comes first.
        bits = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    /**
     * @param x column to get the value at
     * @param y row to get the value at
     * @return the value stored at that position
     */
    public byte getBit(int x, int y) {
        // No bounds check is made; x or y outside the matrix throws
        // ArrayIndexOutOfBoundsException.
        return bits[y][x];
    }
    /**
     * Only the low 8 bits are stored, so 255 reads back as -1 and 256 as 0.
     */
    public void setValue(int x, int y, int value){
        bits[y][x] = (byte) value;
    }

    /**
     * @param x column to set
     * @param y row to set
     * @param value true stores 1, false stores 0
     */
    public void setBit(int x, int y, boolean value) {
        int newVal = 0;
        if(value){
            newVal = 1;
        }
        bits[y][x] = (byte) newVal;
    }

    public String toString() {
        // Each cell takes two characters, and the newlines add one per row, so the builder may
        // still grow.
        StringBuilder result = new StringBuilder(2 * width * height + 2);
        for (int y = 0; y < height; y++) {
            byte[] bitArray = bits[y];
            for (int x = 0; x < width; x++) {
                switch (bitArray[x])
                {
                    case 0: result.append(" 0"); break;
                    case 1: result.append(" 1"); break;
                    // Values other than 0 and 1 print as two spaces, so the columns stay aligned.
                    default: result.append("  "); break;
                }
            }
            result.append('\n');
        }
        return result.toString();
    }
}

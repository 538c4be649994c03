/*
 * Pins down BitMatrix as this test expects it: 3 columns by 2 rows, column first. A set bit reads
 * 1 and a cleared bit 0, while a value of 255 reads back as -1. toString prints one line per row,
 * with a blank for that value.
 */
package bitmatrix;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BitMatrixTest {

    @Test
    public void setsGetsAndPrintsRowByRow() {
        BitMatrix matrix = new BitMatrix(3, 2);
        matrix.setBit(1, 0, true);
        matrix.setBit(2, 0, true);
        matrix.setBit(2, 0, false);
        matrix.setValue(2, 1, 255);
        assertEquals(1, matrix.getBit(1, 0));
        assertEquals(0, matrix.getBit(2, 0));
        assertEquals(-1, matrix.getBit(2, 1));
        assertEquals(" 0 1 0\n 0 0  \n", matrix.toString());
    }

    @Test(expected = ArrayIndexOutOfBoundsException.class)
    public void aCellOutsideTheMatrixThrows() {
        // Row 2 lies past a height of 2.
        new BitMatrix(3, 2).getBit(0, 2);
    }
}

/*
 * Holds the barcode formats the scanner accepts and the callback interface for a decoded code.
 */
package scanner;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.Arrays;
import java.util.List;

/** The formats the scanner reads, and who is told of a scanned code. */
public class ScanManager {
    /**
     * Arrays.asList gives a fixed-size list: its entries can be replaced, but none can be added or
     * removed.
     */
    public static final List<BarcodeFormat> formats = Arrays.asList(
            BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX, BarcodeFormat.AZTEC, BarcodeFormat.PDF_417,
            BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
            BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.ITF,
            BarcodeFormat.CODABAR);

    public interface ResultHandler {
        void onBarcodeScanned(Result result);
    }
}

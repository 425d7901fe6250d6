/*
 * Stores and reads small text values in private app files named by namefile, such as the "loa"
 * sound flag. Each write replaces the whole file. Any exception is swallowed, so a failed save or
 * read gives the caller no error.
 */
package bh.gameiq.math.mathgameiq;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class file {
    /*luu danh sach*/
    public static void saveData(Context context, ArrayList<String> list,String namefile) {
        FileOutputStream outputStream;

        try {
            outputStream = context.openFileOutput(namefile, Context.MODE_PRIVATE);
            // A list is stored as its toString() form, for example "[a, b]", not as one entry per
            // line.
            outputStream.write(list.toString().getBytes());
            outputStream.close();
        } catch (Exception e) {
        }
    }
    /*luu 1 chuoi*/
    public static void saveData(Context context, String text,String namefile) {
        FileOutputStream outputStream;

        try {
            outputStream = context.openFileOutput(namefile, Context.MODE_PRIVATE);
            outputStream.write(text.getBytes());
            outputStream.close();
        } catch (Exception e) {
        }
    }
    //reading file
    public static String readData(Context context,String namefile) {
        // Each line read is re-joined with a trailing "\n", so a file holding "1" returns "1\n". A
        // missing or unreadable file returns "".
        String aDataRow = "";
        String aBuffer = "";
        try {

            FileInputStream inputStream = context.openFileInput(namefile);

            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            while ((aDataRow = bufferedReader.readLine()) != null) {
                aBuffer += aDataRow + "\n";
            }
            inputStream.close();
            return aBuffer;
        } catch (Exception e) {
        }
        return "";
    }
}

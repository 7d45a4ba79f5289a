package com.game.BearFish.gameplay;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Byte I/O on app-private files. Every IOException is printed and swallowed, so callers learn of
 * failure only from the open methods' return values.
 */
public final class SaveFile
{
  /**
   * This field is static, so all instances share one input stream. Opening another file for
   * reading replaces it for every instance.
   */
  private static DataInputStream inputStream = null;
  private File file = null;
  private int available = 0;
  private DataOutputStream outputStream = null;
  private int written = 0;

  public static void readBytes(byte[] paramArrayOfByte)
  {
    try
    {
      inputStream.read(paramArrayOfByte);
      return;
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
    }
  }

  public final void closeInput()
  {
    this.available = 0;
    try
    {
      inputStream.close();
      return;
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
    }
  }

  /**
   * Returns false only when the file is missing. An IOException from available() still returns
   * true.
   */
  public final boolean openRead(Context paramContext, String paramString)
  {
    boolean bool = true;
    try
    {
      FileInputStream localFileInputStream = paramContext.openFileInput(paramString);
      inputStream = new DataInputStream(new BufferedInputStream(localFileInputStream));
      // Byte count at open time; closeInput clears it.
      this.available = inputStream.available();
    }
    catch (FileNotFoundException localFileNotFoundException)
    {
      localFileNotFoundException.printStackTrace();
      bool = false;
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
    }
    return bool;
  }

  public final void closeOutput()
  {
    this.written = 0;
    try
    {
      this.outputStream.close();
      return;
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
    }
  }

  public final void writeBytes(byte[] paramArrayOfByte)
  {
    try
    {
      this.outputStream.write(paramArrayOfByte);
      return;
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
    }
  }

  public final boolean openWrite(Context paramContext, String paramString)
  {
    boolean bool;
    try
    {
      // Private mode lacks the append flag, so an existing file is replaced.
      FileOutputStream localFileOutputStream = paramContext.openFileOutput(paramString, Context.MODE_PRIVATE);
      BufferedOutputStream localBufferedOutputStream = new BufferedOutputStream(localFileOutputStream);
      // Writes are buffered and fully reach the file only once closeOutput closes the stream.
      this.outputStream = new DataOutputStream(localBufferedOutputStream);
      bool = true;
    }
    catch (FileNotFoundException localFileNotFoundException)
    {
      localFileNotFoundException.printStackTrace();
      bool = false;
    }
    return bool;
  }
}

/*
 * Wraps buffered data streams for files in the app's private storage. Call openRead or openWrite
 * before reading or writing, and closeInput or closeOutput afterwards. The input stream is static,
 * so every instance shares it; each instance has its own output stream. I/O errors are printed and
 * then swallowed, and only the open methods report failure, through their return value.
 */
package com.game.BearFish.gameplay;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class SaveFile
{
  private static DataInputStream inputStream = null;
  private File file = null;
  private int available = 0;
  private DataOutputStream outputStream = null;
  private int written = 0;

  public static void readBytes(byte[] data)
  {
    try
    {
      // The returned count is ignored, and read may fill fewer bytes than data.length.
      inputStream.read(data);
      return;
    }
    catch (IOException e)
    {
      e.printStackTrace();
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
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }

  public final boolean openRead(Context context, String name)
  {
    boolean opened = true;
    try
    {
      inputStream = new DataInputStream(new BufferedInputStream(context.openFileInput(name)));
      this.available = inputStream.available();
    }
    catch (FileNotFoundException e)
    {
      e.printStackTrace();
      opened = false;
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    // An IOException from available still returns true, because only a missing file clears opened.
    return opened;
  }

  public final void closeOutput()
  {
    this.written = 0;
    try
    {
      this.outputStream.close();
      return;
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }

  public final void writeBytes(byte[] data)
  {
    try
    {
      this.outputStream.write(data);
      return;
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }

  public final boolean openWrite(Context context, String name)
  {
    boolean opened;
    try
    {
      // Private mode lacks the append flag, so an existing file is replaced. Writes are buffered
      // and fully reach the file only once closeOutput closes the stream.
      this.outputStream = new DataOutputStream(new BufferedOutputStream(
          context.openFileOutput(name, Context.MODE_PRIVATE)));
      opened = true;
    }
    catch (FileNotFoundException e)
    {
      e.printStackTrace();
      opened = false;
    }
    return opened;
  }
}

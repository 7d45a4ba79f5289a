/*
 * Plays the game for a person by reading the file named in the play.script system property and
 * passing each line, as one command, to a GameDriver that is started before the first line. The
 * commands run in the file's order. A malformed line stops the run with an exception, and any
 * command before it has already acted on the game.
 */
package com.game.BearFish;

import android.view.KeyEvent;
import android.view.MotionEvent;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the game from its activity main for a person to play, from the script named by
 * -Dplay.script (one command a line, see README). Not part of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play
{
  @Test
  public void play() throws Exception
  {
    // An empty default means a missing property, so the test fails here before any game is
    // started.
    String script = System.getProperty("play.script", "");
    if (script.isEmpty())
      throw new IllegalArgumentException("name a script: -Dplay.script=FILE");
    GameDriver game = new GameDriver(System.out);
    game.start();
    // The whole file is read before the game sees the first command.
    for (String line : Files.readAllLines(Paths.get(script)))
    {
      // Trimming first means a blank line splits to one empty word, which matches the "" case; a
      // line such as "#note" with no space after the hash reaches default and throws.
      String[] word = line.trim().split("\\s+");
      switch (word[0])
      {
      case "":
      case "#":
        break;
      case "frames":
        // A missing argument throws ArrayIndexOutOfBoundsException and a non-number throws
        // NumberFormatException, which ends the play.
        game.frames(Integer.parseInt(word[1]));
        break;
      case "touch":
        // Only "down" and "move" are recognised; any other word, for example "touch x 10 20", is
        // sent as ACTION_UP.
        int action = word[1].equals("down") ? MotionEvent.ACTION_DOWN : word[1].equals("move") ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
        game.touch(action, Float.parseFloat(word[2]), Float.parseFloat(word[3]));
        break;
      case "key":
        // Any words after "key" are ignored: it always sends the back key.
        game.key(KeyEvent.KEYCODE_BACK);
        break;
      case "tilt":
        game.tilt(Float.parseFloat(word[1]));
        break;
      case "pause":
        game.pause();
        break;
      case "resume":
        game.resume();
        break;
      case "restart":
        game.restart();
        break;
      case "dialog":
        // Only the exact word "yes" answers true; anything else, including "Yes", answers false.
        game.dialog(word[1].equals("yes"));
        break;
      case "shot":
        game.shot(word[1]);
        System.out.println("wrote " + word[1]);
        break;
      default:
        throw new IllegalArgumentException("unknown command: " + line);
      }
    }
  }
}

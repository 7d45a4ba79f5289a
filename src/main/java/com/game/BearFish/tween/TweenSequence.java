package com.game.BearFish.tween;

import com.rabbit.gbd.utils.ObjectList;

/**
 * Plays ScrollItems from a list while playing is true. Add the items and set the listener before
 * setting playing.
 */
public final class TweenSequence
{
  public boolean playing = false;
  public TweenListener listener = null;
  private int index = 0;
  private ObjectList tweens = new ObjectList(10, (byte)0);

  public final void reset()
  {
    this.index = 0;
    this.playing = false;
    this.tweens.clear();
  }

  public final void update(float delta)
  {
    if (this.playing)
    {
      int count = this.tweens.size;
      if (count > this.index)
      {
        ScrollItem item = (ScrollItem)this.tweens.get(this.index);
        if (item != null)
        {
          item.update(delta);
          // A finished item is rewound, and the next one plays. The listener fires only when the
          // current item is the last one, and the list is then cleared.
          if (item.finished)
          {
            if ((this.listener != null) && (this.index >= count - 1))
            {
              this.listener.onComplete();
              reset();
            }
            else if (this.index < count - 1)
            {
              this.index++;
            }
            item.elapsed = 0.0F;
            item.finished = false;
          }
        }
      }
    }
  }

  public final void add(ScrollItem item)
  {
    this.tweens.add(item);
  }

  public final ScrollItem current()
  {
    return (ScrollItem)this.tweens.get(this.index);
  }
}

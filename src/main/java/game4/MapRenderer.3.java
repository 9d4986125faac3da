/*
 * Draws the visible part of a tile map onto a ScaledGraphics, answers questions about flag bits
 * stored per tile, searches near a point for a position whose tile carries flag 2, reads
 * length-prefixed byte rows from a stream into a growable array, and recomputes scroll offsets.
 * Tiles are found by a flattened index: the y pixel divided by the tile size, times the column
 * count, plus the x pixel divided by the tile size. All state lives in static fields, so every
 * caller shares one map and one scroll position.
 */
package game4;

import game.main.Display2;
import game.main.Lists;
import game.main.SafeAccessors;
import java.io.InputStream;
import javax.microedition.lcdui.Image;

/**
 * 地图图块的绘制、标志位查询与滚动计算。
 */
public final class MapRenderer
{
  /**
   * Tile-unit scroll position that updateScroll sets horizontally; scrollY below is its vertical
   * counterpart.
   */
  private static int scrollX;
  private static int scrollY;
  private static int edgeCount;
  private static int pixelX;
  /**
   * Filled only by setConfig, which does not assign them in parameter order.
   */
  public static int counterF;
  public static int counterG;
  public static int counterH;
  public static int counterI;
  public static Cache mainCd;
  public static SyncVector mainDe;
  /**
   * Horizontal tile distance to the target times four, set by updateScroll; aCount holds the same
   * for rows.
   */
  private static int pendingMode;
  private static int aCount;
  /**
   * One byte array per chunk index, filled and grown by loadChunk.
   */
  private static byte[][] byteRows;
  private static int drawX;
  private static int drawY;
  public static byte baseTileSize;
  
  /**
   * 给像素坐标处的图块加上 0x200 标志
   */
  public static final void markDirty(int rowIndex, int colIndex)
  {
    // The first argument picks the column and the second the row. With tileSize 24 and 20 columns,
    // (50, 30) gives 1*20 + 2 = 22, and bit 0x200 is OR-ed in there.
    ValueAccessors.getTiles()[colIndex / ValueAccessors.tileSize() * Display2.mapCols() + rowIndex / ValueAccessors.tileSize()] |= 512;
  }
  
  /**
   * 设置配置参数
   */
  public static void setConfig(int paramH, int param1, int param2, int param3)
  {
    // Mapping is param2→F, param3→G, paramH→H, param1→I.
    counterF = param2;
    counterG = param3;
    counterH = paramH;
    counterI = param1;
  }
  
  /**
   * 从流中读取一段数据到指定位置，数组不够大时先扩容
   */
  public static void loadChunk(int index, InputStream stream)
  {
    try
    {
      // Grows with ten spare slots past the requested index. For index 3 on a length-2 array, it
      // allocates 13 slots and copies the 2 existing rows.
      if (getByteRows().length <= index)
      {
        byte[][] poff = new byte[index + 10][];
        SafeAccessors.copyArray(getByteRows(), 0, poff, 0, getByteRows().length);
        byteRows = poff;
      }
      // The slot is sized from a length read off the stream, then filled. Any exception is
      // swallowed, so a failed read can leave a partly filled row and the caller is not told.
      getByteRows()[index] = new byte[Display2.readLength(stream)];
      SafeAccessors.readFully(stream, getByteRows()[index]);
    }
    catch (Exception e) {}
  }
  
  /**
   * 地图绘制主入口 —— 核心渲染方法
   */
  public static final void drawMap(ScaledGraphics g)
  {
    int row = ValueAccessors.firstRow();
    // "row" is the horizontal position, drawn at x = row*tileSize, and "col" is the vertical one.
    // Cells are read at col*mapCols + row.
    while (row < ValueAccessors.lastRow())
    {
      for (int col = ValueAccessors.firstCol(); col < CodecUtil.rowCount(); col++)
      {
        int fi = SafeAccessors.getCells()[col * Display2.mapCols() + row];
        if ((tileAt(row,col) & 0x100) == 256)
        {
          // Tiles with bit 0x100 are skipped entirely.
          continue;
        }
        if ((SafeAccessors.getLayerType() == 4) && ((tileAt(row,col) & 0x40) == 64))
        {
          // On layer type 4, a 0x40 tile takes its sprite from the cell above, made zero-based by
          // subtracting one. Some values map to fixed rows of the tile image, and some draw
          // nothing.
          fi = SafeAccessors.getCells()[(col - 1) * Display2.mapCols() + row] - 1;
          if (fi == 15)
          {
            drawSprite(g, getTileImage(), 0, 17 * ValueAccessors.tileSize(), 24, 24, 0, row * ValueAccessors.tileSize(), col * ValueAccessors.tileSize(), 0);
            continue;
          }
          else if (fi == 5)
          {
            drawSprite(g, getTileImage(), 0, 7 * ValueAccessors.tileSize(), 24, 24, 0, row * ValueAccessors.tileSize(), col * ValueAccessors.tileSize(), 0);
            continue;
          }
          else if ((fi == 18) || (fi == 22) || (fi == 15))
          {
            drawSprite(g, getTileImage(), 0, 17 * ValueAccessors.tileSize(), 24, 24, 0, row * ValueAccessors.tileSize(), col * ValueAccessors.tileSize(), 0);
            continue;
          }
          else if ((fi == 44) || (fi == 52) || (fi == 51))
          {
            drawSprite(g, getTileImage(), 0, 56 * ValueAccessors.tileSize(), 24, 24, 0, row * ValueAccessors.tileSize(), col * ValueAccessors.tileSize(), 0);
            continue;
          }
          else if ((fi == 24) || (fi == 23))
          {
            continue;
          }
          else if ((fi == 20) || (fi == 21))
          {
            continue;
          }
          else if ((fi == 19) || (fi == 12) || (fi == 13))
          {
            continue;
          }
          else if (fi != -1)
          {
            // This branch has no continue, so the tile also goes through the flag checks at the
            // end of the loop body.
            drawSprite(g, getTileImage(), 0, fi * ValueAccessors.tileSize(), 24, 24, 0, row * ValueAccessors.tileSize(), col * ValueAccessors.tileSize(), 0);
          }
          else if (fi == -1)
          {
            continue;
          }
        }
        else
        {
          // Cell values are one-based: 5 selects tile-image row 4, and 0 becomes -1, which draws
          // nothing below.
          fi--;
        }
        if ((SafeAccessors.getLayerType() == 1) && 
          ((tileAt(row,col) & 0x20) == 32))
        {
          // Four 24-pixel frames, advancing one frame per counter tick. A counter of 6 gives
          // source y 48.
          drawSprite(g, getItemImage(), 0, SafeAccessors.frameCounter() % 4 * 24, 24, 24, 0, row * ValueAccessors.tileSize(), col * ValueAccessors.tileSize(), 0);
          continue;
        }
        else if ((SafeAccessors.getLayerType() == 1) && 
          (((tileAt(row,col) & 0x40) == 64) || ((tileAt(row,col) & 0x800) == 2048)))
        {
          if ((tileAt(row,col - 1) & 0x20) == 32)
          {
            drawSprite(g, getItemImage(), 0, SafeAccessors.frameCounter() % 4 * 24, 24, 24, 0, row * ValueAccessors.tileSize(), col * ValueAccessors.tileSize(), 0);
            continue;
          }
          else if ((tileAt(row,col - 1) & 0x1000) == 4096)
          {
            drawSprite(g, getTileImage(), 0, 504, 24, 24, 0, row * ValueAccessors.tileSize(), col * ValueAccessors.tileSize(), 0);
            continue;
          }
        }
        else if (SafeAccessors.getLayerType() == 2)
        {
          if ((tileAt(row,col) & 0x20) == 32)
          {
            // This form advances every two ticks: counter 5 → 5%8 = 5 → >>1 = 2 → source y 48.
            drawSprite(g, getItemImage(), 0, (SafeAccessors.frameCounter() % 8 >> 1) * 24, 24, 24, 0, row * ValueAccessors.tileSize(), col * ValueAccessors.tileSize(), 0);
            continue;
          }
          else if (fi == 17)
          {
            drawSprite(g, getEffectImage(), 0, (SafeAccessors.frameCounter() % 8 >> 1) * 24, 24, 24, 0, row * ValueAccessors.tileSize(), col * ValueAccessors.tileSize(), 0);
            continue;
          }
          else if (fi == 133)
          {
            drawSprite(g, getTileImage(), 0, 132 * ValueAccessors.tileSize(), 24, 24, 0, row * ValueAccessors.tileSize(), col * ValueAccessors.tileSize(), 0);
            continue;
          }
          else if (((tileAt(row,col) & 0x40) == 64) || ((tileAt(row,col) & 0x800) == 2048))
          {
            if ((tileAt(row,col - 1) & 0x20) == 32)
            {
              drawSprite(g, getItemImage(), 0, SafeAccessors.frameCounter() % 4 * 24, 24, 24, 0, row * ValueAccessors.tileSize(), col * ValueAccessors.tileSize(), 0);
              continue;
            }
            else if ((tileAt(row,col - 1) & 0x1000) == 4096)
            {
              // The cell above a 0x1000 neighbour is remapped. 55 becomes 54. For 19 or 35 it
              // looks one more row up. Other values below 40 use 21 (source y 504, the same offset
              // layer 1 uses), and the rest use 110.
              int index = cellAt(row,col - 1);
              if (index == 55)
              {
                index = 54;
              }
              else if ((index == 19) || (index == 35))
              {
                index = cellAt(row,col - 2);
                if (index == 55)
                {
                  index = 54;
                }
                else if (index < 40)
                {
                  index = 21;
                }
              }
              else if (index < 40)
              {
                index = 21;
              }
              else
              {
                index = 110;
              }
              drawSprite(g, getTileImage(), 0, index * 24, 24, 24, 0, row * ValueAccessors.tileSize(), col * ValueAccessors.tileSize(), 0);
              continue;
            }
          }
        }
        else if (SafeAccessors.getLayerType() == 3)
        {
          if ((tileAt(row,col) & 0x20) == 32)
          {
            drawSprite(g, getItemImage(), 0, (SafeAccessors.frameCounter() % 8 >> 1) * 24, 24, 24, 0, row * ValueAccessors.tileSize(), col * ValueAccessors.tileSize(), 0);
            continue;
          }
          else if (fi == 23)
          {
            drawSprite(g, getEffectImage(), 0, (SafeAccessors.frameCounter() % 8 >> 1) * 24, 24, 24, 0, row * ValueAccessors.tileSize(), col * ValueAccessors.tileSize(), 0);
            continue;
          }
          else if (((tileAt(row,col) & 0x40) == 64) || ((tileAt(row,col) & 0x800) == 2048))
          {
            if ((tileAt(row,col - 1) & 0x20) == 32)
            {
              drawSprite(g, getItemImage(), 0, SafeAccessors.frameCounter() % 4 * 24, 24, 24, 0, row * ValueAccessors.tileSize(), col * ValueAccessors.tileSize(), 0);
              continue;
            }
            else if ((tileAt(row,col - 1) & 0x1000) == 4096)
            {
              int index = cellAt(row,col - 1);
              // On layer 3, 25 defers to the cell two rows up and 45 becomes 44. The result is
              // then used one-based.
              if (index == 25)
              {
                index = cellAt(row,col - 2);
              }
              if (index == 45)
              {
                index = 44;
              }
              drawSprite(g, getTileImage(), 0, (index - 1) * 24, 24, 24, 0, row * ValueAccessors.tileSize(), col * ValueAccessors.tileSize(), 0);
              continue;
            }
          }
        }
        if ((tileAt(row,col) & 0x10) == 16)
        {
          // Flag 0x10 draws at originX plus the item offset, not at the tile's own x.
          drawX = row * ValueAccessors.tileSize() - ValueAccessors.originX() - Display2.padding();
          drawY = (ValueAccessors.tileSize() - 2) * barHeight() / ValueAccessors.tileSize() + Display2.padding();
          Image image = getTileImage();
          byte size = ValueAccessors.tileSize();
          int itemOffset = getItemOffset();
          drawSprite(g, image, 0, fi * size, 24, 24, 0, ValueAccessors.originX() + itemOffset, col * ValueAccessors.tileSize(), 0);
        }
        else if ((tileAt(row,col) & 0x200) == 512)
        {
          if (fi != -1)
          {
            // Bit 0x200, the bit markDirty sets, draws a 24×1 slice at the tile's y and then the
            // full tile one pixel lower.
            drawSprite(g, getTileImage(), 0, fi * ValueAccessors.tileSize(), 24, 1, 0, row * ValueAccessors.tileSize(), col * ValueAccessors.tileSize(), 0);
            drawSprite(g, getTileImage(), 0, fi * ValueAccessors.tileSize(), 24, 24, 0, row * ValueAccessors.tileSize(), col * ValueAccessors.tileSize() + 1, 0);
          }
        }
        else if (fi != -1)
        {
          drawSprite(g, getTileImage(), 0, fi * ValueAccessors.tileSize(), 24, 24, 0, row * ValueAccessors.tileSize(), col * ValueAccessors.tileSize(), 0);
        }
      }
      row++;
    }
  }
  
  public static boolean isBlockingTile(int tid)
  {
    // True only for these eight ids; any other id is false.
    switch (tid)
    {
    case 10: 
    case 17: 
    case 22: 
    case 32: 
    case 38: 
    case 43: 
    case 48: 
    case 138: 
      return true;
    }
    return false;
  }
  
  /**
   * 检查像素坐标处图块的指定标志位
   */
  public static final boolean hasFlag(int pixelX, int pixelY, int flag)
  {
    try
    {
      // The flag test needs every bit of flag set, so 0x30 needs both 0x10 and 0x20. An index
      // outside the array throws and is caught, which returns false.
      int i = ValueAccessors.getTiles()[pixelY / ValueAccessors.tileSize() * Display2.mapCols() + pixelX / ValueAccessors.tileSize()];
      if ((i & flag) == flag) {
        return true;
      }
    }
    catch (Exception e) {}
    return false;
  }
  
  /**
   * 查找带标志 2 的放置位置：先试原位置，再在其下方 5×5 的网格中搜索
   */
  public static boolean findFreeSpot(int x, int y, int[] outPos)
  {
    int py = ResourceAccess.rowToPixel(y);
    // The unconverted x is tested with the converted y before any bounds check.
    if (ValueAccessors.testFlag(x, py, 2))
    {
      outPos[0] = x;
      outPos[1] = py;
      return true;
    }
    // Scans five rows from py downward and five columns from x-48 to x+48 in 24-pixel steps, top
    // row first, left to right. For x=100 the columns are 52, 76, 100, 124 and 148. Candidates
    // must lie below mapHeight and strictly between 24 and screenWidth-24. outPos needs two slots
    // and is left unchanged on failure.
    for (int i = 0; i < 5; i++)
    {
      int cy = py + i * 24;
      for (int j = 0; j < 5; j++)
      {
        int cx = x - 48 + j * 24;
        if ((cy < CodecUtil.mapHeight()) && 
          (cx > 24) && 
          (cx < Lists.screenWidth() - 24) && 
          (ValueAccessors.testFlag(cx, cy, 2)))
        {
          outPos[0] = cx;
          outPos[1] = cy;
          return true;
        }
      }
    }
    return false;
  }
  
  /**
   * 像素坐标对齐到图块网格边界
   */
  public static final int alignToTile2(int v)
  {
    // Integer division truncates toward zero: 50 → 48 with size 24, while -5 → 0 rather than -24.
    return v / ValueAccessors.tileSize() * ValueAccessors.tileSize();
  }
  
  /**
   * 在 y 附近查找带标志 2 的 Y 坐标，找不到时返回换算后的 y
   */
  public static int findNearestWalkable(int x, int y)
  {
    int py = ResourceAccess.rowToPixel(y);
    if (ValueAccessors.testFlag(x, py, 2)) {
      return py;
    }
    // Seven candidates from py-48 to py+96, nearest-above first rather than nearest overall. Each
    // must be above 0 and below mapHeight. When none matches, py is returned unchanged.
    for (int i = 0; i < 7; i++)
    {
      int cy = py - 48 + i * 24;
      if ((cy > 0) && (cy < CodecUtil.mapHeight())) {
        if (ValueAccessors.testFlag(x, cy, 2)) {
          return cy;
        }
      }
    }
    return py;
  }
  
  /**
   * 更新滚动偏移量
   */
  public static void updateScroll()
  {
    // Scrolling is only recomputed when the map is at least as large as the view in one of the two
    // dimensions.
    if ((Display2.mapCols() * ValueAccessors.scale() >= ValueAccessors.viewWidth()) || (Display2.mapRows() * ValueAccessors.scale() >= SafeAccessors.viewHeight()))
    {
      if (tileCol() != targetCol())
      {
        pendingMode = (targetCol() - tileCol() << 2);
        pixelX = (targetPixel() + pixelBase());
        // targetPixel is split into 16-pixel units and a remainder. With 37, two units are added
        // to the tile column and pixelX ends as 37&15 = 5. A column gap of 3 stores 12 in
        // pendingMode.
        scrollX = (tileCol() + (targetPixel() >> 4));
        pixelX = (targetPixel() & 0xF);
      }
      if (tileRow() != targetRow())
      {
        aCount = (targetRow() - tileRow() << 2);
        edgeCount = (targetPixelY() + pixelBaseY());
        // The vertical pass mirrors the horizontal one, leaving the remainder in edgeCount.
        scrollY = (tileRow() + (targetPixelY() >> 4));
        edgeCount = (targetPixelY() & 0xF);
      }
    }
  }
  
}

package game3;

import app.main3.GameState;
import app.main3.Geometry;
import app.main3.Resources;
import java.io.PrintStream;
import javax.microedition.lcdui.Image;

public final class AppSettings
{
 /* BFS 寻路 */
 public static boolean findPath(int i_target)
 {
  final short i_start = ConfigAccess.counter();
  cursorIndex = i_target;
  SyncVector arVector = null;
  if (i_start < 0 || i_start >= getEdges().length || i_target < 0 || i_target >= getEdges().length)
  {
   arVector = null;
 }
 else if (getEdges()[i_start].length > 0)
  {
   final Handle tp = Resources.getHandle(0);
   // In this search, visited == true means "not yet settled" and -1 in depth or parent means
   // "unset". The loop runs while the target is still unsettled.
   for (int i = 0; i < getVisited().length; i++)
   {
 getVisited()[i] = true;
 getDepth()[i] = -1;
 getParent()[i] = -1;
}
   getDepth()[i_start] = 0;
   while (getVisited()[i_target])
   {
    short p = -1;
    int k = -1;
    // Picks the unsettled node with the smallest known depth, so nodes are settled in depth order,
    // as in Dijkstra's algorithm with unit weights.
    for (int i = 0; i < getEdges().length; i++)
    {
     if (getVisited()[i] && getDepth()[i] != -1)
    {
     if (getDepth()[i] < k || k == -1)
    {
     k = getDepth()[i];
     p = (short) (i);
    }
    }
   }
    // No reachable unsettled node remains, so the target cannot be reached and the method ends
    // with a null path.
    if (p == -1)
    {
     arVector = null;
     break;
    }
    getVisited()[p] = false;
    final boolean bool = Constants.isLinear(p);
    for (int i = 0; i < getEdges()[p].length; i++)
    {
     final short t = getEdges()[p][i];
     if (getVisited()[t])
     {
      boolean allowed = true;
      // some nodes only open from a minimum level
      if (Guard.canUse(GameState.currentState()))
      {
       final int level = ConfigAccess.levelOf(GameState.currentState());
       if ((t == 0x1 || t == 0x1b || t == 0x48) && level < 6)
       {
        allowed = false;
       }
       else if ((t == 0xa || t == 0x20 || t == 0x30) && level < 17)
       {
        allowed = false;
       }
       else if (t == 0x26 && level < 28)
       {
        allowed = false;
       }
       else if (t == 0x2b && level < 33)
       {
        allowed = false;
       }
       else if (t == 0x11 && level < 38)
       {
        allowed = false;
       }
       else if (t == 0x7 && level < 15)
       {
        allowed = false;
       }
      }
      // A linear-to-linear edge is only used from level 9. The update fires only when depth is
      // unset or shorter through p.
      if (allowed && (!bool || !Constants.isLinear(t) || ConfigAccess.levelOf(GameState.currentState()) >= 9) && (getDepth()[t] == -1 || getDepth()[t] > getDepth()[p] + 1))
      {
       getDepth()[t] = getDepth()[p] + 1;
       getParent()[t] = (short) (p);
      }
     }
    }
    // Linear nodes also get extra edges that are not in getEdges(): to the node of handle 0, to
    // 0x62 or 0x68 depending on usesAlt(), and, while Guard is enabled, to 0x8a from any node.
    if (bool && tp != null && getVisited()[Resources.indexOf(tp)] && (getDepth()[Resources.indexOf(tp)] == -1 || getDepth()[Resources.indexOf(tp)] > getDepth()[p] + 1))
    {
     getDepth()[Resources.indexOf(tp)] = getDepth()[p] + 1;
     getParent()[Resources.indexOf(tp)] = (short) (p);
    }
    if (bool)
    {
     final short alt = (short) ((GameState.usesAlt()) ? (0x62) : 0x68);
     if (getDepth()[alt] == -1 || getDepth()[alt] > getDepth()[p] + 1)
     {
      getDepth()[alt] = getDepth()[p] + 1;
      getParent()[alt] = (short) (p);
     }
    }
    if (Guard.isEnabled() && (getDepth()[(short) 0x8a] == -1 || getDepth()[(short) 0x8a] > getDepth()[p] + 1))
    {
     getDepth()[(short) 0x8a] = getDepth()[p] + 1;
     getParent()[(short) 0x8a] = (short) (p);
    }
   }
   if (!getVisited()[i_target])
   {
    final SyncVector trail = new SyncVector();
    GameState.push(trail, new Integer(i_target));
    // Walks parent links back from the target. Each link pushes the parent node, as a plain index
    // or a negative packed word for special moves.
    for (int t = i_target; t != i_start; t = getParent()[t])
    {
     final short t2 = getParent()[t];
     int packed;
     if (Geometry.isTiled(t2))
     {
      if (Geometry.isTiled(t) && t != 0x8a)
      {
       // Packed layout: bit 31 set makes the value negative, bits 24-30 hold a kind, bits 20-23 a
       // subtype, bits 16-19 a variant, and the low bits hold the parent node. For example, t ==
       // 0x20 from a tiled parent gives subtype 4 and kind 7.
       packed = (t == 0xa ? 0x1 : (t == 0x11 ? 0x2 : (t == 0x16 ? 0x3 : (t == 0x20 ? 0x4 : (t == 0x26 ? 0x5 : (t == 0x2b ? 0x6 : (t == 0x30 ? 0x7 : 0x1))))))) << 20 & 0xf00000 | (t2 | 0x80000000 | 0x7000000);
      }
      else if (t == 0x8b)
      {
       packed = t2 | 0x80000000 | 0x5000000 | 0x200000;
      }
      else
      {
       packed = t2;
      }
     }
     else if (Constants.isLinear(t2))
     {
      if (Constants.isLinear(t))
      {
       packed = (t == 0x1 ? 0x0 : (t == 0x1b ? 0x1 : (t == 0x48 ? 0x2 : 0x0))) << 20 & 0xf00000 | (t2 | 0x80000000 | 0x8000000);
      }
      else if (tp != null && t == Resources.indexOf(tp))
      {
       // baseLevel() is masked to 4 bits after the shift, so only its low nibble survives. For
       // example, base 18 is stored as 2.
       packed = ConfigAccess.baseLevel() << 20 & 0xf00000 | (t2 | 0x80000000 | 0x19000000) | 0x30000;
      }
      else
      {
       switch (t)
       {
        case 0x50:
        {
         packed = t2 | 0x80000000 | 0x100000 | 0x10000;
         break;
        }
        case 0x5b:
        {
         packed = t2 | 0x80000000 | 0x200000 | 0x10000;
         break;
        }
        case 0x5e:
        {
         packed = t2 | 0x80000000 | 0x200000 | 0x20000;
         break;
        }
        case 0x62:
        {
         packed = ConfigAccess.baseLevel() + 2 << 20 & 0xf00000 | (t2 | 0x80000000 | 0x19000000);
         break;
        }
        case 0x68:
        {
         packed = ConfigAccess.baseLevel() + 2 << 20 & 0xf00000 | (t2 | 0x80000000 | 0x19000000) | 0x10000;
         break;
        }
        case 0x69:
        {
         packed = t2 | 0x80000000 | 0x200000 | 0x30000;
         break;
        }
        case 0x71:
        {
         packed = ConfigAccess.baseLevel() + 3 << 20 & 0xf00000 | (t2 | 0x80000000 | 0x19000000);
         break;
        }
        case 0x72:
        {
         packed = t2 | 0x80000000 | 0x200000 | 0x40000;
         break;
        }
        case 0x7d:
        {
         packed = t2 | 0x80000000 | 0x200000 | 0x50000;
         break;
        }
        case 0x8b:
        {
         packed = t2 | 0x80000000 | 0x5000000 | 0x200000;
         break;
        }
        case 0x9d:
        {
         packed = t2 | 0x80000000 | 0x200000 | 0x60000;
         break;
        }
        default:
        {
         packed = t2;
         break;
        }
       }
      }
     }
     else
     {
      packed = t2;
     }
     GameState.push(trail, new Integer(packed));
    }
    arVector = new SyncVector();
    // The trail was built from target to start, so copying it backwards gives start-first order.
    // The target's own entry stays a plain index.
    int index = Resources.sizeOf(trail) - 1;
    while (index >= 0)
    {
     GameState.push(arVector, ConfigAccess.get(trail, index));
     index--;
    }
   }
  }
  if (arVector == null)
  {
   final short[] table = keyTable();
   final int salt = mix(ConfigAccess.seedA());
   Guard.alert(assembleB(table, 0x1ac9c1 ^ mix(Constants.seedOne()), 0x1ab253 ^ mix(Resources.seedSix()), 0x1aa1a6 ^ salt), 50, Guard.alertIcon());
}
 else
 {
  AppSettings.isPaused = true;
  try
  {
   int t2 = ConfigAccess.counter();
   int step = 1;
   // Index 0 is the start. Each step reads entry step-1 as the action to take and entry step as
   // the node expected next.
   while (step < Resources.sizeOf(arVector) && Geometry.running())
   {
    // Stops if the current node has moved away from where the previous step left it.
    final boolean bool = t2 != ConfigAccess.counter();
    if (bool)
    {
     break;
    }
    int packed = ConfigAccess.toInt((Integer) ConfigAccess.get(arVector, step - 1));
    // Only the low 16 bits are kept, which strips any packed header from the next entry and leaves
    // its node index.
    int next = (int) (0xFFFF & ConfigAccess.toInt((Integer) ConfigAccess.get(arVector, step)));
    if (packed < 0)
    {
     // A negative entry is a packed special move, so its kind, subtype and variant fields are
     // decoded and passed on.
     Guard.setCellInfo(packed >> 24 & 0x7F, packed >> 20 & 0xF, packed >> 16 & 0xF);
    }
    else if (packed >= 0x86 && packed <= 0x8a || next != 0x8a)
    {
     // Nodes 0x0, 0x38 and 0x49 are not moved through by edge. The sprite in item slot 0 is used
     // there instead.
     if (packed != 0x0 && packed != 0x38 && packed != 0x49)
     {
      boolean bool2 = false;
      int edge = 0;
      // Finds the edge index toward next. An adjacency that has changed since the search aborts
      // the walk.
      while (edge < getEdges()[packed].length)
      {
       if (getEdges()[packed][edge] == next)
    {
     bool2 = true;
     Constants.markVisited(edge);
     break;
    }
       edge++;
}
      if (!bool2)
      {
       final short[] table = keyTable();
       final int salt = mix(Guard.seedH());
       Guard.alert(assembleA(table, 0x1ab3b1 ^ mix(Constants.seedTwo()), 0x1abe96 ^ mix(ConfigAccess.seedD()), 0x1ac9c9 ^ salt), 50, Guard.alertIcon());
       return false;
      }
     }
     else
     {
      final PieceSprite sprite = (PieceSprite) ConfigAccess.get(Guard.itemSlot(), 0);
      if (sprite != null && GameState.kindOf(sprite) != 0xf)
      {
       ConfigAccess.putAt(ConfigAccess.key(sprite), Geometry.widthOf(sprite));
       GameState.currentState().bestSite = sprite;
       Guard.bindTile(Guard.canvas(), Guard.spriteIndex(ConfigAccess.tileIndex(sprite)));
       ConfigAccess.blit(Guard.canvas(), Guard.spriteIndex(ConfigAccess.tileIndex(sprite)), 0, 0);
       ConfigAccess.blitTile(Guard.canvas(), Guard.spriteIndex(ConfigAccess.tileIndex(sprite)), 0);
      }
     }
    }
    else
    {
     // Entering 0x8a directly requires no pending work and an item with id 0x1ea.
     if (Geometry.pendingCount(GameState.currentState()) > 0)
     {
      final short[] table = keyTable();
      final int salt = mix(ConfigAccess.seedC());
      Guard.alert(assembleC(table, 0x1ababe ^ mix(ConfigAccess.seedB()), 0x1ab250 ^ mix(Resources.seedSeven()), 0x1ab08a ^ salt), 50, Guard.alertIcon());
      return false;
     }
     final Item2 item = Resources.findItem(0x1ea);
     if (item == null || Resources.idOf(Guard.itemIdOf(item)) != 0x1ea)
     {
      if (Constants.isFast() && Resources.countOf(GameState.currentState()) >= 0xa)
      {
       Constants.drawNotice(Guard.canvas(), 0xe, 0x1c, 0x2);
       Constants.flushNotice();
       return false;
      }
      final short[] table = keyTable();
      final int salt = mix(Constants.seedThree());
      Guard.alert(assembleD(table, 0x1aab4d ^ mix(ConfigAccess.seedE()), 0x1abe6e ^ mix(Resources.seedEight()), 0x1aaf1b ^ salt), 50, Guard.alertIcon());
      return false;
     }
     final PrintStream stream = ConfigAccess.stream();
     final short[] table = keyTable();
     final int salt = mix(Guard.seedG());
     Geometry.printLine(stream, assembleB(table, 0x1ac289 ^ mix(Resources.seedFive()), 0x1ac9ca ^ mix(Constants.seedFour()), 0x1aaa9e ^ salt));
     Guard.drawItem(Guard.canvas(), Guard.keyOf(item));
    }
    if (ConfigAccess.counter() != next)
    {
     Geometry.flush();
    }
    // Waits 100 ms between steps, giving each move time to take effect before the next check.
    Geometry.pause(100L);
    step++;
    t2 = next;
   }
  }
  catch (Exception rol)
  {
   Constants.logError(rol);
   return false;
  }
  // This is reset only on normal exit. Early returns and exceptions leave isPaused set to true.
  isPaused = false;
  if (ConfigAccess.counter() == i_target)
  {
   return true;
  }
  return false;
 }
  return false;
 }

 public static boolean isPaused;
 private static Image[] frames;
 public static int count;
 public static int cursorIndex;
 public static int hintCount;
}

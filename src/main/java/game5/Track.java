/*
 * Holds plain data for one track: a kind number, name, group, index, weight, offset and visibility
 * flag. The six-argument constructor translates a small kind code into a stored kind number.
 */
package game5;

public final class Track
{
 public int kind;
 public String name;
 public boolean visible;
 public int group;
 public int index;
 public int weight;
 public int offset;

 static {
     Static.regClass(48);
     cinitclone();
 }

 public static void cinitclone() {
 }

 public Track() {
 }

 /**
  * Codes 0 to 6 map to fixed kind numbers, for example 1 gives 1182. Any other code leaves kind at
  * its default of 0. offset is never set here.
  */
 public Track(int kindCode, int group, int index, String name, int weight, boolean visible) {
     switch (kindCode) {
         case 0:
             this.kind = 647;
             break;
         case 1:
             this.kind = 1182;
             break;
         case 2:
             this.kind = 1181;
             break;
         case 3:
             this.kind = 643;
             break;
         case 4:
             this.kind = 645;
             break;
         case 5:
             this.kind = 676;
             break;
         case 6:
             this.kind = 1119;
             break;
         default:
             break;
     }
     this.group = group;
     this.index = index;
     this.name = name;
     this.weight = weight;
     this.visible = visible;
 }

 public static void clears() {
 }
}

package game;

public final class Marker {
   public short sx;
   public byte kind;
   public short sz;
   /**
    * Flags start at zero; kind is left at its default.
    */
   public byte flags = 0;
   public short sy;

   static {
      Static.regClass(62);
      cinitclone();
   }

   public static void cinitclone() {}

   /**
    * The id is stored in sx and the y argument in sy; every value is cut to a short.
    */
   public Marker(int y, int z, int id) {
      this.sx = (short)id;
      this.sy = (short)y;
      this.sz = (short)z;
   }

   public static void clears() {}
}

package game3;

import app.main3.GameState;
import app.main3.Geometry;
import app.main3.Resources;
import java.io.InputStream;
import javax.microedition.lcdui.Image;

public final class TileMap
{
	
	
	private static int tickCounter;
	public static MapView view;
	public static MapModel model;
	private static byte[][] tileRowData;
	public static byte stateByte;
	public static int areaWidth;
	public static int areaHeight;
	public static int areaX;
	public static int areaY;
	private static int shiftX;
	private static int shiftScale;
	
	public static void setArea(int x, int y, int width, int height)
	{
		areaWidth = width;
		areaHeight = height;
		areaX = x;
		areaY = y;
	}
	
	public static void loadTileData(int index, InputStream stream)
	{
		try
		{
			// grow the table with spare slots when the index does not fit
			if(tileRows().length<=index)
			{
				byte[][] grown = new byte[index+10][];
				GameState.copyArray(tileRows(), 0, grown, 0, tileRows().length);
				tileRowData = grown;
			}
			tileRows()[index] = new byte[Geometry.readLength(stream)];
			GameState.readBytes(stream, tileRows()[index]);
		}catch(Exception e){}
	}
	
	public static final void drawMap(final Graphics2 g)
	{
		for(int j = Constants.startCol();j<Constants.endCol();j++)
			for(int i = Constants.startRow();i<Guard.maxRows();i++)
			{
				int tid = GameState.mapTiles()[i*Geometry.width()+j];
				
				// Cells carrying flag 0x100 are never drawn, in any mode.
				if((flagsAt(j, i)&0x100)==0x100)
					continue;
				
				// In mode 4, a cell flagged 0x40 takes its tile from the cell above (stored id
				// minus one), so the drawn tile depends on the row above. On row 0 this reads
				// above the first row.
				if(GameState.mode()==4&&(flagsAt(j, i)&0x40)==0x40)
				{
					// The subtracted one maps stored ids to image rows, and a stored 0 gives -1,
					// which means nothing is drawn.
					tid = GameState.mapTiles()
										[(i-1)*Geometry.width()+j]-1;
					if(tid==15)
					{						
						drawTile(g, tileImage(), 0, 17*Constants.tileSize(), 24, 24, 
								0, j*Constants.tileSize(), i*Constants.tileSize(),0);
						continue;
					}
					else if(tid==5)
					{						
						drawTile(g, tileImage(), 0, 7*Constants.tileSize(), 24, 24, 
								0, j*Constants.tileSize(), i*Constants.tileSize(),0);
						continue;
					}
					else if(tid==18||tid==22||tid==15)
					{
						drawTile(g, tileImage(), 0, 17*Constants.tileSize(), 24, 24, 
								0, j*Constants.tileSize(), i*Constants.tileSize(),0);
						continue;
					}	
					else if(tid==44||tid==52||tid==51)
					{
						drawTile(g, tileImage(), 0, 56*Constants.tileSize(), 24, 24, 
								0, j*Constants.tileSize(), i*Constants.tileSize(),0);
						continue;
					}	
					else if(tid==24||tid==23||tid==20||tid==21||tid==19||tid==12||tid==13)
						continue;
					else if(tid!=-1)
						drawTile(g, tileImage(), 0, tid*Constants.tileSize(), 24, 24, 
														0, j*Constants.tileSize(), i*Constants.tileSize(),0);
					else if(tid==-1)
						continue;
				
					
				}
				else
					tid = GameState.mapTiles()[i*Geometry.width()+j]-1;
				
				if(GameState.mode()==1)
				{
					if((flagsAt(j, i)&0x20)==0x20)
					{		
						
						// Items cycle through 4 frames, one per animFrame step. For example,
						// animFrame 6 gives frame 2 at source y 48.
						drawTile(g, itemImage(), 0, (GameState.animFrame()%4)*24, 24, 24, 
							0, j*Constants.tileSize(), i*Constants.tileSize(),0);
						continue;			
					}
					else if((flagsAt(j, i)&0x40)==0x40 || (flagsAt(j,i)&0x800)==0x800)
					{
						// Flag 0x40 or 0x800 cells look one row up, so an item or a 0x1000 cell
						// above is drawn again into this cell.
						if((flagsAt(j, i-1)&0x20)==0x20)
						{		
							
							drawTile(g, itemImage(), 0, (GameState.animFrame()%4)*24, 24, 24, 
								0, j*Constants.tileSize(), i*Constants.tileSize(),0);
							continue;			
						}
						else if((flagsAt(j, i-1)&0x1000)==0x1000)
						{		
							
							drawTile(g, tileImage(), 0, 21*24, 24, 24, 
								0, j*Constants.tileSize(), i*Constants.tileSize(),0);
							continue;			
						}
					}
					
				}
				
				if(GameState.mode()==2)
				{
					if((flagsAt(j, i)&0x20)==0x20)
					{		
						
						// (animFrame%8)>>1 runs 4 frames at half speed. For example, animFrame 5
						// gives frame 2.
						drawTile(g, itemImage(), 0, ((GameState.animFrame()%8)>> 1)*24, 24, 24, 
							0, j*Constants.tileSize(), i*Constants.tileSize(),0);
						continue;			
					}
					else if(tid==17)
					{		
						
						drawTile(g, flagImage(), 0, ((GameState.animFrame()%8)>> 1)*24, 24, 24, 
							0, j*Constants.tileSize(), i*Constants.tileSize(),0);
						continue;			
					}					
					else if(tid==133)
					{		
						
						drawTile(g, tileImage(), 0, 132*Constants.tileSize(), 24, 24, 
							0, j*Constants.tileSize(), i*Constants.tileSize(),0);
						continue;			
					}
					else if((flagsAt(j, i)&0x40)==0x40 || (flagsAt(j,i)&0x800)==0x800)
					{
						if((flagsAt(j, i-1)&0x20)==0x20)
						{		
							
							drawTile(g, itemImage(), 0, (GameState.animFrame()%4)*24, 24, 24, 
								0, j*Constants.tileSize(), i*Constants.tileSize(),0);
							continue;			
						}
						else if((flagsAt(j, i-1)&0x1000)==0x1000)
						{		
							// The source row comes from the tile above, or two above when that one
							// is 19 or 35. Ids below 40 collapse to 21, and higher ids other than
							// 55 collapse to 110.
							tid = tileIdAt(j, i-1);
							
							if(tid==55)
								tid=54;
							else if(tid==19 || tid==35)
							{
								tid= tileIdAt(j, i-2);
								if(tid==55)
									tid=54;
								else if(tid<40)
									tid=21;

							}	
							else if(tid<40)
							{
								tid=21;
							}
							else
								tid=110;
							
							drawTile(g, tileImage(), 0, tid*24, 24, 24, 
									0, j*Constants.tileSize(), i*Constants.tileSize(),0);
								continue;			
						}
					}
					
				}
				
				if(GameState.mode()==3)
				{
					if((flagsAt(j, i)&0x20)==0x20)
					{		
						
						drawTile(g, itemImage(), 0, ((GameState.animFrame()%8)>> 1)*24, 24, 24, 
							0, j*Constants.tileSize(), i*Constants.tileSize(),0);
						continue;			
					}
					else if(tid==23)
					{		
						
						drawTile(g, flagImage(), 0, ((GameState.animFrame()%8)>> 1)*24, 24, 24, 
							0, j*Constants.tileSize(), i*Constants.tileSize(),0);
						continue;			
					}
					else if((flagsAt(j, i)&0x40)==0x40 || (flagsAt(j,i)&0x800)==0x800)
					{
						if((flagsAt(j, i-1)&0x20)==0x20)
						{		
							
							drawTile(g, itemImage(), 0, (GameState.animFrame()%4)*24, 24, 24, 
								0, j*Constants.tileSize(), i*Constants.tileSize(),0);
							continue;			
						}
						else if((flagsAt(j, i-1)&0x1000)==0x1000)
						{		
							// Id 25 defers to the tile two rows up, and 45 is drawn as 44. The
							// final source row is tid-1.
							tid = tileIdAt(j, i-1);
							
							if(tid==25)
								tid = tileIdAt(j, i-2);
								
							if(tid==45)
								tid=44;
							drawTile(g, tileImage(), 0, (tid-1)*24, 24, 24, 
									0, j*Constants.tileSize(), i*Constants.tileSize(),0);

								continue;			
						}
					}
					
				}
				
				if((flagsAt(j, i)&0x10)==0x10)
				{						
					// A 0x10 cell records shiftX and shiftScale in statics, so the last such cell
					// drawn in a pass wins. It is drawn at baseX plus spriteOffset rather than at
					// its own column.
					shiftX = j*Constants.tileSize()-Constants.baseX()-Geometry.originOffset();
					shiftScale = (Constants.tileSize()-2)*scaleFactor()/Constants.tileSize() + Geometry.originOffset();				
					drawTile(g, tileImage(), 0, tid*Constants.tileSize(), 24, 24, 0, Constants.baseX()+spriteOffset(), i*Constants.tileSize(),0);										
				}
				else if((flagsAt(j, i)&0x200)==0x200)
				{
					if(tid!=-1)
					{
						// A 0x200 cell draws a 1-pixel top strip and then the full tile one pixel
						// lower, so the tile shows shifted down by a pixel.
						drawTile(g, tileImage(), 0, tid*Constants.tileSize(), 24, 1, 0, j*Constants.tileSize(), i*Constants.tileSize(),0);
						drawTile(g, tileImage(), 0, tid*Constants.tileSize(), 24, 24, 0, j*Constants.tileSize(), i*Constants.tileSize()+1,0);	
					}
				}
				else 
				{
					if(tid!=-1)
					{
						drawTile(g, tileImage(), 0, tid*Constants.tileSize(), 24, 24, 
																0, j*Constants.tileSize(), i*Constants.tileSize(),0);	
											
					}
				}
			}
	}
	
	public static boolean isSolidTile(int tid)
	{
		if(tid==10 || tid==17 || tid==22 || tid==32 || tid==38 || tid==43 || tid==48 || tid==138)
			return true;
		
		return false;
	}	
	
	public final static boolean hasTileFlag(int x, int y, int flag)
	{
		try
		{
			// A pixel position is converted to a cell index, row times width plus column. An
			// out-of-range index is caught and reported as "flag not set".
			return (Constants.tileFlags()[y/Constants.tileSize()*Geometry.width()+x/Constants.tileSize()]&flag)==flag;
			
		}catch(Exception e){}
		
		return false;
	}
	
	public final static void setTileFlag(int x, int y)
	{
		// Marks the cell at this pixel with 0x200, which drawMap then draws shifted down one
		// pixel. There is no bounds guard here, unlike hasTileFlag.
		Constants.tileFlags()[y/Constants.tileSize()*Geometry.width()+x/Constants.tileSize()] |= 0x200;
		
	}
	
	public static boolean findFreeSpot(int x, int y, int[] p)
	{
		int j;
		int k;
		int drawX;
		
		y = ConfigAccess.alignY(y);
		
		if(!Constants.isFlagged(x, y, 0x2))
		{
			// Scans a 5x5 block of 24-pixel steps, from the aligned y downward and from x-48 to
			// x+48. It returns the first 0x2 cell that lies inside the horizontal margins.
			for(int i = 0; i < 5; i++)
			{
				j = y + i*24;
				
				for(k = 0; k < 5; k++)
				{				
					drawX = x - 48+k*24;				
					
					// Keeps one 24-pixel margin from each screen edge and stays above maxPixelY.
					if(j<Guard.maxPixelY() && drawX > 24 && drawX < (Resources.screenWidth()-24))
						if(Constants.isFlagged(drawX, j, 0x2))
						{
							p[0] = drawX;
							p[1] = j;
							return true;
						}
				}
				
			}
			
			return false;
		}
		
		
		// The starting spot already has 0x2, so it is returned unchanged.
		p[0] = x;
		p[1] = y;
		
		
		return true;
	}
	
	
	
	public static final int snapToGrid(int x)
	{
		return (x/Constants.tileSize())*Constants.tileSize();
	}
	
	public static int findNearbyFreeX(int llX, int llY)
	{
		llY = ConfigAccess.alignY(llY);
		
		if(!Constants.isFlagged(llX, llY, 0x2))
		{
			for(int i = 0; i < 7; i++)
			{
				// Tries rows from llY-48 to llY+96 in 24-pixel steps, skipping those at or beyond
				// the top and bottom limits.
				int tX = llY-48+i*24;
				
				if(tX <= 0 || tX >= Guard.maxPixelY())
					continue;
					
				if(Constants.isFlagged(llX, tX, 0x2))
					return tX;
				
			}
		}


		return llY;
	}
	
	private static int fractionX;
	private static int stepY;
	private static int offsetTileY;
	static private int offsetY;
	static private int offsetX;
	public static void updateScroll2()
	{
		// When the scaled map fits the view in both directions, no scrolling is computed.
		if(Geometry.width()*Constants.currentScale()<Constants.viewWidth() && Geometry.height()*Constants.currentScale()<GameState.viewHeight())		
			return;
		
		if(tileX()!=targetX())
		{
			// The gap to the target is scaled by 4 (<<2). For example, a gap of 3 gives 12.
			stepY = ((targetX()-tileX())<<2);
				
			fractionX = subX()+offsetStep();		
			
			// subX is split into whole units (>>4) added to tileX, and a 0..15 remainder kept in
			// fractionX.
			offsetX = tileX()+(subX()>>4);
			
			fractionX = subX()&0xf;
		}
		
		if(tileY()!=targetY())
		{
			tickCounter = ((targetY() - tileY())<<2);
			
			offsetY = subY()+stepOffset();
			
			offsetTileY = tileY()+(subY()>>4);
			
			offsetY = subY()&0xf;
		
		}		
		
		}
		
	}

/*
 * Runs a full-screen canvas for a memory-and-file utility as a state machine: displayUI picks the
 * paint method and the key or pointer handler, and handlers change screens by assigning it. A
 * thread started in the constructor ticks about every 100 ms. On each tick it advances the
 * animation of the CLEAN, OPTIMIZE or SETFREE screen by changing shared fields (row, rowNB, bar
 * widths, freeM, userM, userNB), then calls repaint. Memory figures start as a
 * one-third/two-thirds split of Runtime.totalMemory and are changed by the animations, not read
 * again. isOpen shows a three-row popup menu, and selectY marks its highlighted row.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Wopti extends Canvas implements Runnable {
	/**
	 * Screen ids held in displayUI. LOGO has no key or pointer handler, so input is ignored until
	 * the logo animation ends.
	 */
	public static final int LOGO = 0;
	public static final int HOST = 1;
	public static final int HELP = 2;
	public static final int ABOUT = 3;
	public static final int OPTIMIZE = 4;
	public static final int SETFREE = 5;
	public static final int CLEAN = 6;
	public static final int RESULT = 7;
	
	public int displayUI;
	Thread t;
	/**
	 * Shared by HOST and OPTIMIZE. The key handlers close the menu after a choice. The pointer
	 * handlers leave it as it is when they switch screens, so the menu can still be open on
	 * return.
	 */
	public boolean isOpen = false;
	public boolean endClean = false;
	/**
	 * Set by run once the release bar drops below 80 px and never cleared here. It changes the
	 * SETFREE button image and lets the confirm handlers swap the memory figures.
	 */
	public boolean endMove = false;
	
	int x;
	int y;
	
	/**
	 * Y of the highlighted menu row: 205, 230 or 255. Up and down keys move it by 25 within that
	 * range. On HOST the rows mean exit, about and help; on OPTIMIZE they mean info, clean and
	 * release.
	 */
	public int selectY = 255;

	public int spareX = 3;    
	/**
	 * Fixed at 240x320 in the constructor rather than taken from getWidth/getHeight. All layout
	 * coordinates and pointer hit boxes assume this size.
	 */
	int screenWidth, screenHeight;
	
	
	public int width = 10;
	Dispose dis;
	Image [] img = new Image[5];
	Logo logo; //初始WLOGO动画
	MyMIDlet midlet;
	Tools tool; //工具
	/**
	 * Paint counter that paces the help screen's auto-scroll.
	 */
	int time;
	Font font;//字体对象
	
	private Login login;

	public Wopti(MyMIDlet f) {
		midlet = f;
		tool = new Tools();
		logo = new Logo("/China_Mobile_LOGO.png", "/7370.png");
		dis = new Dispose();
		runtime = Runtime.getRuntime();
		// freeM is one third of totalMemory and userM the rest. For a totalMemory of 3,000,000
		// this gives freeM 1,000,000 and userM 2,000,000, matching the 70/140/210 px bar widths.
		allM = runtime.totalMemory();
		freeM = allM*1/3;
		userM = allM - freeM;

		font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

		// All five loads share one try block. If one throws, the trace is printed and the later
		// slots are not loaded.
		try {
			img[0] = Image.createImage("/all.png");
			img[1] = Image.createImage("/word.png");
			img[2] = Image.createImage("/bg.png");
			img[3] = Image.createImage("/bar.png");
			img[4] = Image.createImage("/bgC.png");

		} catch (IOException e) {
			e.printStackTrace();
		}
		setFullScreenMode(true); // 设置全屏模式
		screenWidth = 240;
		screenHeight = 320;
		// The thread starts before displayUI is assigned. The int field already defaults to 0,
		// which is LOGO, so early repaints still draw the logo.
		t = new Thread(this);
		t.start();

		displayUI = LOGO;
	}

	protected void paint(Graphics g) {
		g.setFont(font);
		switch (displayUI) {
		case LOGO:
			// The switch to HOST happens inside paint once the logo reports it is over, so HOST is
			// first drawn on the next repaint from the thread.
			logo.drawLogo(g, 100, getWidth(), getHeight());
			if (logo.getIsOver())
				displayUI = HOST;

			break;
		case HOST:
			mainPaint(g);
			break;
		case HELP:
			helpPaint(g);
			break;
		case ABOUT:
			aboutPaint(g);
			break;
		case OPTIMIZE:
			RunPaint(g);
			break;
		case SETFREE:
			SetFreePaint(g);
			break;
		case CLEAN:
			CleanPaint(g);
			break;
		case RESULT:
			ResultPaint(g);
			break;
		default:
			break;
		}

	}

	public void keyPressed(int keyCode) {
		switch (displayUI) {
		case HOST:
			HostKey(keyCode);
			break;
		case HELP:
			helpKey(keyCode);
			break;
		case ABOUT:
			aboutKey(keyCode);
			break;
		case OPTIMIZE:
			OptimizeKey(keyCode);
			break;
		case SETFREE:
			setFreeKey(keyCode);
			break;
		case CLEAN:
			cleanKey(keyCode);
			break;
		case RESULT:
			resultKey(keyCode);
			break;
		}
	}

	public void barPaint(Graphics g,int x,int y,int barWidth,int color){
		// Draws a bar barWidth px wide from 14 px tiles, with the last tile trimmed: barWidth 150
		// gives 11 tiles, the last 10 px wide. An end cap is then drawn at x+barWidth. barWidth 0
		// draws only the cap, and a color other than 0, 1 or 2 draws nothing.
		int tiles=barWidth/14;
		
		if(barWidth%14!=0){
			tiles++;
		}
		
		switch(color){
		case 0:
			for(int i=0;i<tiles;i++){
				if(i==(tiles-1)){
					 tool.clipImage(g, img[0], x+i*14, y, barWidth-(tiles-1)*14, 19, 64, 89, screenWidth, screenHeight);	
				}else{
					tool.clipImage(g, img[0], x+i*14, y, 14, 19, 64, 89, screenWidth, screenHeight);
				}
				
			} 
			tool.clipImage(g, img[0], barWidth+x, y, 4, 19, 59, 89, screenWidth, screenHeight);
			break;
		case 1:			
			for(int i = 0; i<tiles; i++){
				if(i==(tiles-1)){
					tool.clipImage(g, img[0], x+i*14, y, barWidth-(tiles-1)*14, 19, 95, 90, screenWidth, screenHeight);
				}else{
					tool.clipImage(g, img[0], x+i*14, y, 14, 19, 95, 90, screenWidth, screenHeight);
				}	
			}
			tool.clipImage(g, img[0], barWidth+x, y, 6, 19, 88, 90, screenWidth, screenHeight);
			break;
		case 2: 
			for(int i=0;i<tiles;i++){
				if(i==(tiles-1)){
					tool.clipImage(g, img[0], x+i*14, y, barWidth-(tiles-1)*14, 18, 136, 89, screenWidth, screenHeight);
				}else{
					tool.clipImage(g, img[0], x+i*14, y, 14, 18, 136, 89, screenWidth, screenHeight);
				}
				
			}
			tool.clipImage(g, img[0], barWidth+x, y, 7, 18, 128, 89, screenWidth, screenHeight);
		}
	}

	public void SetFreePaint(Graphics g) {
		g.drawImage(img[4], 0, 0, Graphics.TOP | Graphics.LEFT);
		g.drawString("正在释放内存",0,60,Graphics.TOP | Graphics.LEFT); 
		tool.clipImage(g, img[0], 0, 90, 5, 19, 82, 90, screenWidth, screenHeight);
		// Release progress bar. Its width is userWidth, which run shrinks from 150 by 1 px every
		// third tick.
		barPaint(g, 4, 90, userWidth,1);
		
		// Groups the released byte count with commas from the right. For example, "1420000" is
		// drawn as "1,420,000" and "20000" as "20,000"; three digits or fewer are drawn as they
		// are.
		if(userNB.length()>6){
			g.drawString("释放内存大小: "+userNB.substring(0, userNB.length()-6)+","+
				userNB.substring(userNB.length()-6, userNB.length()-3)+","+
				userNB.substring(userNB.length()-3)+" Byte",0,120,Graphics.TOP | Graphics.LEFT); 
		}else if(userNB.length()>=4){
			
			g.drawString("释放内存大小: "+userNB.substring(0, userNB.length()-3)+","+
				userNB.substring(userNB.length()-3)+" Byte",0,120,Graphics.TOP | Graphics.LEFT); 
		}else{
			g.drawString("释放内存大小: "+userNB+" Byte",0,120,Graphics.TOP | Graphics.LEFT); 
		}
		tool.clipImage(g, img[0], 1, 0, 238, 40, 1, 44, screenWidth, screenHeight);
		tool.clipImage(g, img[0], 1, screenHeight-40, 238, 40, 1, 1, screenWidth, screenHeight);
		
		tool.clipImage(g, img[1], 40, 10, 152, 24, 0, 0, screenWidth, screenHeight);
		if (endMove) {
			tool.clipImage(g, img[1], screenWidth / 2 - 20, screenHeight - 30, 37, 18, 470, 42, screenWidth, screenHeight);
		} else {
			tool.clipImage(g, img[1], screenWidth / 2 - 20, screenHeight - 30, 37, 18, 275, 4, screenWidth, screenHeight);
		}
	}
	/**
	 * ballY is the y of the scroll thumb drawn at x 212 on CLEAN and RESULT; the handlers keep it
	 * between 50 and 230. row is the first visible line and is shared by both screens. content
	 * holds the lines returned by dis.deleteTempFiles().
	 */
	int ballY = 50;
	int row = 0;
	String [] content;
	public void CleanPaint(Graphics g) {
		g.drawImage(img[4], 0, 0, Graphics.TOP | Graphics.LEFT);
		g.drawImage(img[3], 217, 0, Graphics.TOP | Graphics.LEFT);
		if(endClean){
			g.drawString("整理文件结束",2,45,Graphics.TOP | Graphics.LEFT);
		}else{
			g.drawString("正在整理文件......",2,45,Graphics.TOP | Graphics.LEFT);
		}
		
		g.setClip(0,0,getWidth(),getHeight());
		int yy = 65;
		// Draws at most rowNB lines from row, 20 px apart from y 65. During the animation rowNB
		// grows from 0 to 10, so lines appear one by one.
		for (int i = row; i < row+rowNB && i < content.length; i++,yy+=20) {
			g.drawString(content[i],2,yy,Graphics.TOP | Graphics.LEFT);
		}
		tool.clipImage(g, img[0], 212,ballY, 28, 28, 12,86, screenWidth, screenHeight);
		tool.clipImage(g, img[0], 1, 0, 238, 40, 1, 44, screenWidth, screenHeight);
		tool.clipImage(g, img[0], 1, screenHeight - 40, 238, 40, 1, 1,screenWidth, screenHeight);
		tool.clipImage(g, img[1], 40, 10, 152, 24, 0, 0, screenWidth,screenHeight);
		if (endClean) {
			tool.clipImage(g, img[1], screenWidth / 2 - 20,screenHeight - 30, 37, 18, 470, 42, screenWidth, screenHeight);
		} else {
			tool.clipImage(g, img[1], screenWidth / 2 - 20, screenHeight - 30, 37, 18, 275, 4, screenWidth, screenHeight);
		}
	}
	
	/**
	 * Sixteen fixed entries, filled again by initEnd each time RESULT is entered.
	 */
	String [] result = new String[16];
	public void ResultPaint(Graphics g) {
		g.drawImage(img[4], 0, 0, Graphics.TOP | Graphics.LEFT);
		g.setClip(0,0,getWidth(),getHeight());
		int	yy = 45;
		// Shows up to 11 rows from row. The scroll handlers cap row at 8, so the last position
		// shows entries 8 to 15.
		for (int i = row; i < (11+row) && i < result.length; i++,yy+=20) {
			g.drawString(result[i],2,yy,Graphics.TOP | Graphics.LEFT);
		}
		g.drawImage(img[3], 217, 0, Graphics.TOP | Graphics.LEFT);
		tool.clipImage(g, img[0], 212,ballY, 28, 28, 12,86, screenWidth, screenHeight);
		 
		tool.clipImage(g, img[0], 1, 0, 238, 40, 1, 44, screenWidth,screenHeight);
		tool.clipImage(g, img[0], 1, screenHeight - 40, 238, 40, 1, 1,screenWidth, screenHeight);
		
		tool.clipImage(g, img[1], 40, 10, 152, 24, 0, 0, screenWidth,screenHeight);
		tool.clipImage(g, img[1], screenWidth / 2 - 20,screenHeight - 30, 37, 18, 275, 4, screenWidth, screenHeight);
	}
	Runtime runtime;
	
	long allM;
	long freeM;
	long userM;
	/**
	 * Widths for the free, used and total bars. run moves width between the first two while
	 * OPTIMIZE is shown.
	 */
	int freeBarWidth = 70,userBarWidth = 140,allBarWidth = 210;
	int userWidth = 150;
	/**
	 * Decimal string of the bytes released so far. run adds to it with Integer.parseInt, so it
	 * must stay a valid number; it starts at "0".
	 */
	String userNB = "0";
	
	/**
	 * Draws three labelled bars for free, used and total memory, each with the same comma grouping
	 * as the release screen. When isOpen is set, it also draws the popup menu with the OPTIMIZE
	 * labels.
	 */
	public void RunPaint(Graphics g) {
		g.drawImage(img[4], 0, 0, Graphics.TOP | Graphics.LEFT);
		tool.clipImage(g, img[0], 1, 0, 238, 40, 1, 44, screenWidth,screenHeight);
		tool.clipImage(g, img[0], 1, screenHeight - 40, 238, 40, 1, 1,screenWidth, screenHeight);
		tool.clipImage(g, img[1], 40, 10, 152, 24, 0, 0, screenWidth,screenHeight);
		
		String freeText=String.valueOf(freeM);
		
		if(freeText.length()>6){
			g.drawString("剩余内存: "+freeText.substring(0, freeText.length()-6)+","+
				freeText.substring(freeText.length()-6, freeText.length()-3)+","+
				freeText.substring(freeText.length()-3)+" Byte",0,60,Graphics.TOP | Graphics.LEFT); 
		}else if(freeText.length()>=4){
			
			g.drawString("剩余内存: "+freeText.substring(0, freeText.length()-3)+","+
				freeText.substring(freeText.length()-3)+" Byte",0,60,Graphics.TOP | Graphics.LEFT); 
		}else{
			g.drawString("剩余内存: "+freeM+" Byte",0,60,Graphics.TOP | Graphics.LEFT); 
		}
		
		tool.clipImage(g, img[0], 0, 90, 4, 19, 54, 89, screenWidth, screenHeight);
		barPaint(g, 3, 90, freeBarWidth,0);
		
		String userText=String.valueOf(userM);
		if(userText.length()>6){
			g.drawString("使用内存: "+userText.substring(0, userText.length()-6)+","+
				userText.substring(userText.length()-6, userText.length()-3)+","+
				userText.substring(userText.length()-3)+" Byte",0,120,Graphics.TOP | Graphics.LEFT); 
		}else if(userText.length()>=4){
			
			g.drawString("使用内存: "+userText.substring(0, userText.length()-3)+","+
				userText.substring(userText.length()-3)+" Byte",0,120,Graphics.TOP | Graphics.LEFT); 
		}else{
			g.drawString("使用内存: "+userM+" Byte",0,120,Graphics.TOP | Graphics.LEFT); 
		}
		
		tool.clipImage(g, img[0], 0, 150, 5, 19, 82, 90, screenWidth, screenHeight);			
		barPaint(g, 4, 150, userBarWidth,1);
	
		String allText=String.valueOf(allM);
		if(allText.length()>6){
			g.drawString("总内存: "+allText.substring(0, allText.length()-6)+","+
				allText.substring(allText.length()-6, allText.length()-3)+","+
				allText.substring(allText.length()-3)+" Byte",0,180,Graphics.TOP | Graphics.LEFT); 
		}else if(allText.length()>=4){
			
			g.drawString("总内存: "+allText.substring(0, allText.length()-3)+","+
				allText.substring(allText.length()-3)+" Byte",0,180,Graphics.TOP | Graphics.LEFT); 
		}else{
			g.drawString("总内存: "+allM+"  Byte",0,180,Graphics.TOP | Graphics.LEFT); 
		}
		
		tool.clipImage(g, img[0], 0, 210, 6, 18, 121, 89, screenWidth, screenHeight);
		barPaint(g, 4, 210, allBarWidth,2);
		
		if(!isOpen){
			tool.clipImage(g, img[1], 25, screenHeight - 30, 37, 18, 155, 4, screenWidth, screenHeight);
			tool.clipImage(g, img[1], screenWidth - 60, screenHeight - 30, 34, 16, 436, 0, screenWidth, screenHeight);
		}else{
			tool.clipImage(g, img[1], 25, screenHeight - 30, 37, 18, 235, 4, screenWidth, screenHeight);
			tool.clipImage(g, img[1], screenWidth - 60, screenHeight - 30, 37, 18, 275, 4, screenWidth, screenHeight);
			
				// With screenHeight 320, i takes the values 199, 226 and 253, giving one
				// background tile behind each of the three menu rows.
				for(int i = screenHeight - 121; i <= screenHeight - 67;i += 27){
					 tool.clipImage(g, img[0],10, i,72, 27,159, 88, screenWidth, screenHeight);
				}
				tool.clipImage(g, img[1], 30, 205, 38, 18, 440, 24, screenWidth, screenHeight);
				tool.clipImage(g, img[1], 30, 255, 37, 17, 362, 24, screenWidth, screenHeight);
				tool.clipImage(g, img[1], 30, 230, 38, 18, 283, 24, screenWidth, screenHeight);
				
				// Overlays the highlighted version of the selected row. Any other selectY value
				// draws no highlight.
				switch(selectY){
				case 205:
					tool.clipImage(g, img[1], 30, selectY, 38, 18, 400, 24, screenWidth, screenHeight);
					break;
				case 230:
					tool.clipImage(g, img[1], 30, selectY, 37, 17, 243, 24, screenWidth, screenHeight);
					break;
				case 255:
					tool.clipImage(g, img[1], 30, selectY, 38, 18, 322, 24, screenWidth, screenHeight);
					break;
				}
	}

}
	/**
	 * Wrapped text lines from tool.DoLine, shared by HELP and ABOUT. They are rebuilt each time
	 * either screen is entered.
	 */
	String []lines;
	int firstLine; // 帮助文字的起始行
	
	public void helpPaint(Graphics g) {
		g.drawImage(img[4], 0, 0, Graphics.TOP | Graphics.LEFT);
		
		tool.clipImage(g, img[0], 1, 0, 238, 40, 1, 44, screenWidth,
				screenHeight);
		tool.clipImage(g, img[0], 1, screenHeight - 40, 238, 40, 1, 1,
				screenWidth, screenHeight);
		
		g.setClip(0,0, getWidth(), getHeight());
		int	Y = 43;
		// Shows 12 lines from firstLine, 19 px apart, starting at y 43.
		for (int i = firstLine; i < (12+firstLine) && i < lines.length; i++,Y+=19) {
			g.drawString(lines[i],5,Y, Graphics.TOP | Graphics.LEFT);
		}
		
		// Auto-scroll advances one line about every 52 paints. When the text has 12 lines or
		// fewer, firstLine is reset to 0 at once, so nothing scrolls.
		if(time > 50){
			time=0;
			firstLine++;
			if(firstLine>lines.length-12){
				firstLine=0;
			}
		}else{
			time++;
		}
		
		tool.clipImage(g, img[1], 40, 10, 152, 24, 0, 0, screenWidth,
				screenHeight);
		tool.clipImage(g, img[1], screenWidth / 2 - 20,
				screenHeight - 30, 37, 18, 275, 4, screenWidth, screenHeight);
	}

	public void aboutPaint(Graphics g) {
		
		g.drawImage(img[4], 0, 0, Graphics.TOP | Graphics.LEFT);
		tool.clipImage(g, img[0], 1, 0, 238, 40, 1, 44, screenWidth,
				screenHeight);
		tool.clipImage(g, img[0], 1, screenHeight - 40, 238, 40, 1, 1,
				screenWidth, screenHeight);
		
		int	Y = 43;
		for (int i = 0; i < 12 && i < lines.length; i++,Y+=19) {
			g.drawString(lines[i],5,Y, Graphics.TOP | Graphics.LEFT);
		}
		
		tool.clipImage(g, img[1], 40, 10, 152, 24, 0, 0, screenWidth,
				screenHeight);
		tool.clipImage(g, img[1], screenWidth / 2 - 20,
				screenHeight - 30, 37, 18, 275, 4, screenWidth, screenHeight);
	}

	public void mainPaint(Graphics g) {
		
		g.drawImage(img[2], 0, 0, Graphics.TOP | Graphics.LEFT);
		
		tool.clipImage(g, img[0], 1, 0, 238, 40, 1, 44, screenWidth,
				screenHeight);
		tool.clipImage(g, img[0], 1, screenHeight - 40, 238, 40, 1, 1,
				screenWidth, screenHeight);
		tool.clipImage(g, img[1], 40, 10, 152, 24, 0, 0, screenWidth,
				screenHeight);
		if (!isOpen) {
			tool
					.clipImage(g, img[1], 25, screenHeight - 30, 37, 18, 155,
							4, screenWidth, screenHeight);
			tool.clipImage(g, img[1], screenWidth - 60, screenHeight - 30, 37,
					18, 195, 4, screenWidth, screenHeight);
		} else {
			tool
					.clipImage(g, img[1], 25, screenHeight - 30, 37, 18, 235,
							4, screenWidth, screenHeight);
			tool.clipImage(g, img[1], screenWidth - 60, screenHeight - 30, 37,
					18, 275, 4, screenWidth, screenHeight);
			for(int i = screenHeight - 121; i <= screenHeight - 67;i += 27){
				 tool.clipImage(g, img[0],10, i,72, 27,159, 88, screenWidth, screenHeight);
			}
			tool.clipImage(g, img[1], 30, 205, 36, 18, 202, 24, screenWidth, screenHeight);
			tool.clipImage(g, img[1], 30, 230, 38, 18, 122, 24, screenWidth, screenHeight);
			tool.clipImage(g, img[1], 30, 255, 37, 18, 42, 24, screenWidth, screenHeight);
			
			switch(selectY){
			case 205:
				tool.clipImage(g, img[1], 30, selectY, 36, 18, 162, 24, screenWidth, screenHeight);
				break;
			case 230:
				tool.clipImage(g, img[1], 30, selectY, 38, 18, 82, 24, screenWidth, screenHeight);
				break;
			case 255:
				tool.clipImage(g, img[1], 30, selectY, 37, 18, 2, 24, screenWidth, screenHeight);
				break;
			}
		}
	}
	
	 /**
	  * Taps are routed like keys. During LOGO they are ignored.
	  */
	 protected void pointerPressed(int x, int y) {
		    switch (displayUI) {
			case HOST:
				pointerHostKey(x,y);
			break;
			case HELP:
				pointerHelpKey(x,y);
			break;
			case ABOUT:
				pointerAboutKey(x,y);
			break;
			case OPTIMIZE:
				pointerOptimizeKey(x,y);
			break;
			case SETFREE:
				pointerSetFreeKey(x,y);
			break;
			case CLEAN:
				pointerCleanKey(x,y);
			break;
			case RESULT:
				pointerResultKey(x,y);
			break;
			}
	}
	
	
	/**
	 * Hit boxes are in fixed 240x320 coordinates. The bottom strip, y 285 to 319, holds the left
	 * button (x 25 to 65) and the right button (x 175 to 220). The open menu's rows are 25 px tall
	 * from y 200 and map to selectY 205, 230 and 255.
	 */
	public void pointerHostKey(int x, int y){
		if (!isOpen) {
			if (x >= 25 && x <= 65 && y >= 285 && y < 320) {//打开
				isOpen = true;
			} else if (x >= 175 && x <= 220
					&& y >= 285 && y < 320) {
				// Login is created once and reused, but initLogin runs on every entry to OPTIMIZE.
				if (login == null)
						login = new Login(midlet, this);
				login.initLogin();
				displayUI = OPTIMIZE;
			}
		} else if (isOpen) {
			if (x >= 10 && x <= 80 && y >= 200 && y < 225) {//退出
				selectY = 205;
                midlet.exitApp();
			} else if (x >= 10 && x <= 80 && y >= 225 && y < 250) {//关于
				selectY = 230;
				lines = tool.DoLine("发行商：示范工作室" + "\n公司网址：www.publisher.example" + 
							"\n公司邮箱：service@publisher.example" + "\n客服群：00000000", screenWidth, font);
				displayUI = ABOUT;
			} else if (x >= 10 && x <= 80 && y >= 250 && y < 275) {//帮助
				selectY = 255;
				String content = ("手机优化大师是一款集查看系统内存状况、优化内存、临时文件整理于一身的系统工具软件。使用说明如下: \n"
						+ "进入软件主界面，点击“优化”，即可查看当前系统应用程序内存使用状况，包含总内存、占用内存和可供使用内存动态状况。\n"
						+ "点击选项，可以进行内存的释放、整理临时文件以及机身信息。\n"
						+ "释放：对当前系统内存进行再次压缩整理，将不必要的程序移出内存空间，加快系统运行速度。\n"
						+ "整理：对手机中产生的临时文件，进行删除，避免由于临时文件过多，导致系统变慢。\n"
						+ "信息：查看当前本机信息，包含机型、内存、应用平台等内容。");
				lines = tool.DoLine(content, screenWidth, font);
				// Help always opens at its first line. ABOUT does not need this because aboutPaint
				// ignores firstLine.
				firstLine = 0;
				
				displayUI = HELP;
			} else if (x >= 175 && x <= 220
					&& y >= 285 && y < 320) {//关闭
				isOpen = false;
			}
		}
	}
	
	/**
	 * Same button layout as HOST. Here the closed right button returns to HOST, and the menu rows
	 * open RESULT, CLEAN and SETFREE.
	 */
	public void pointerOptimizeKey(int x, int y){
		if (!isOpen) {
			if (x >= 25 && x <= 65 && y >= 285 && y < 320) {//打开
				isOpen = true;
			} else if (x >= 175 && x <= 220
					&& y >= 285 && y < 320) {
				displayUI = HOST;
			}
		} else if (isOpen) {
			if (x >= 10 && x <= 80 && y >= 200 && y < 225) {//信息
				selectY = 205;
				row = 0;
				ballY = 50;
				displayUI = RESULT;
				initEnd();
			} else if (x >= 10 && x <= 80 && y >= 225 && y < 250) {//整理
				selectY = 230;
				row = 0;
				// On a first visit rowNB starts at 0 so run can reveal rows one at a time. After
				// the animation has finished, a full page of 10 rows is shown at once.
				// deleteTempFiles is called on every entry.
				if (!endClean) {
					rowNB = 0;
				} else {
					rowNB = 10;
				}
				ballY = 50;
				content = dis.deleteTempFiles();
				displayUI = CLEAN;
			} else if (x >= 10 && x <= 80 && y >= 250 && y < 275) {//释放
				selectY = 255;
				displayUI = SETFREE;
			} else if (x >= 175 && x <= 220
					&& y >= 285 && y < 320) {//关闭
				isOpen = false;
			}
		}
		
	}
	
	// 键值: -6/-7 左右软键, -5 确认键, -1/-2 上下方向键
	public void OptimizeKey(int keyCode) {
		// With the menu open, confirm acts on selectY, and up and down move it between 205 and
		// 255. Unlike the pointer path, a choice here always closes the menu.
		if (!isOpen) {
			if (keyCode == -6 || keyCode == -5) {
				isOpen = true;
			} else
			if (keyCode == -7) {
				displayUI = HOST;
			}
		} else if (isOpen) {
			if (keyCode == -6 || keyCode == -5) {
				switch(selectY) {
				case 205:
					row = 0;
					ballY = 50;
					displayUI = RESULT;
					initEnd();
					break;
				case 230:
					row = 0;
					if(!endClean){
						rowNB = 0;
					}else{
						rowNB = 10;
					}
					ballY = 50;
					content = dis.deleteTempFiles();
					displayUI = CLEAN;
					break;
				case 255:
					displayUI = SETFREE;
					break;	
				}
				isOpen=false;
			} else if (keyCode == -2) {
				if (selectY < 255) {
					selectY += 25;
				}
			} else if (keyCode == -1) {
				if (selectY > 205) 
					selectY -= 25;
			} else if (keyCode == -7) {
				isOpen = false;
			}
		}
	}
	
	/**
	 * firstLine + 12 < lines.length keeps the last page full when scrolling down. The auto-scroll
	 * in helpPaint moves the same field.
	 */
	public void helpKey(int keyCode) {
		if (keyCode == -5) {
			displayUI = HOST;
		}  else if(keyCode == -1) {
			if(firstLine > 0){
				firstLine -- ;
			}
		} else if(keyCode == -2){
			if(firstLine + 12 < lines.length){
				firstLine ++ ;
			}
		}
	}
	
	/**
	 * Only the middle bottom button, x 95 to 150, leaves the screen.
	 */
	public void pointerHelpKey(int x, int y){
		if(x >= 95 && x <= 150 && y >= 285 && y <= 320){
			displayUI = HOST;				
		}
	}
	
	/**
	 * Confirm returns to OPTIMIZE. Once the release has finished, free and used memory are swapped
	 * to two thirds and one third, with bars of 140 and 70 px; for allM 3,000,000 that gives freeM
	 * 2,000,000 and userM 1,000,000. Because endMove stays set, every later confirm resets these
	 * figures and drops the drift made by run.
	 */
	public void setFreeKey(int keyCode){
		if(keyCode == -5){
			if(endMove){
				freeBarWidth = 140;
				freeM = (allM*2)/3;
				System.out.println(1);
				userBarWidth = 70;
				userM = allM/3;
			}
			displayUI = OPTIMIZE;
		}
	}
	
	public void pointerSetFreeKey(int x, int y){
		if(x >= 95 && x <= 150 && y >= 285 && y <= 320){
			if(endMove){
				freeBarWidth = 140;
				freeM = (allM*2)/3;
				System.out.println(1);
				userBarWidth = 70;
				userM = allM/3;
			}
			displayUI = OPTIMIZE;
		}
	}
	
	/**
	 * Number of rows CLEAN shows. It grows from 0 to 10 during the animation and is then held at
	 * 10.
	 */
	int rowNB;
	public void cleanKey(int keyCode) {
		// The thumb step spreads 200 px over the rows that can scroll: with 20 lines and rowNB 10
		// it is 20 px. When no line is left to scroll, the divisor is held at 1.
		int step = 200 / Math.max(1, content.length - rowNB);
		if (keyCode == -2) {
			// Scrolling works only after the animation ends. row stays low enough that row + rowNB
			// never passes content.length.
			if (endClean) {
				if (row + rowNB < content.length) {
					row++;
					ballY = Math.min(ballY + step, 230);
				}
			}
		} else if (keyCode == -1) {
			if (endClean) {
				if (row > 0) {
					row--;
					ballY = Math.max(ballY - step, 50);
				}
			}
		}else if(keyCode == -5){
			isOpen = false;
			displayUI = OPTIMIZE;
		}
	}
	
  	public void pointerCleanKey(int x, int y){
  		this.x = x;
  		this.y = y;
  		System.out.println(x+":"+y);
  		int step =  200 / Math.max(1, content.length - rowNB);
  		// Taps on the right edge strip, x 215 to 240, scroll: y 0 to 90 moves up and y 250 to 320
  		// moves down. The middle bottom button leaves, as confirm does.
  		if(x >= 215 && x <= 240 && y >= 0 && y <= 90){
  			if (endClean) {
				if (row > 0) {
					row--;
					ballY = Math.max(ballY - step, 50);
				}
			}
  		}else if(x >= 215 && x <= 240 && y >= 250 && y <= 320){
  			if (endClean) {
				if (row + rowNB < content.length) {
					row++;
					ballY = Math.min(ballY + step, 230);
				}
			}
  		}	else if(x >= 95 && x <= 150 && y >= 285 && y <= 320){
  			isOpen = false;
			displayUI = OPTIMIZE;
		}
	}
  	
	public void resultKey(int keyCode){
		// With 16 result entries the step is 200 / 8 = 25 px per row. ballY goes from 50 to 225
		// after seven downs, and the eighth is capped at min(250, 230) = 230.
		int step = 200 / (result.length - 8);
		if (keyCode == -2) {
			if (row + 8< result.length) {
				row++;
				ballY = Math.min(ballY + step, 230);
			}
		} else if (keyCode == -1) {
			if (row > 0) {
				row--;
				ballY = Math.max(ballY - step, 50);
			}
		}else if(keyCode == -5){
			isOpen = false;
			displayUI = OPTIMIZE;
		}
	}
 	public void pointerResultKey(int x, int y){
 		// Same hit areas as pointerCleanKey, but scrolling is not gated on any animation flag.
 		int step = 200 / (result.length - 8);
  		if(x >= 215 && x <= 240 && y >= 0 && y <= 90){
  			if (row > 0) {
				row--;
				ballY = Math.max(ballY - step, 50);
			}
  		}else if(x >= 215 && x <= 240 && y >= 250 && y <= 320){
  			if (row + 8 < result.length) {
				row++;
				ballY = Math.min(ballY + step, 230);
			}
  		}	else if(x >= 95 && x <= 150 && y >= 285 && y <= 320){
  			isOpen = false;
			displayUI = OPTIMIZE;
		}
	}
	
	public void aboutKey(int keyCode) {
		if (keyCode == -5) {
			displayUI = HOST;
		}
	}
	
	public void pointerAboutKey(int x, int y){
		if(x >= 95 && x <= 150 && y >= 285 && y <= 320){
			displayUI = HOST;				
		}
	}
	
	/**
	 * With the menu closed, confirm or the left soft key opens it, and the right soft key enters
	 * OPTIMIZE. With it open, confirm acts on selectY and then closes the menu.
	 */
	public void HostKey(int keyCode) {
		if (!isOpen) {
			if (keyCode == -6 || keyCode == -5) {
				isOpen = true;
			} else
			if (keyCode == -7) {
				if (login == null)
						login = new Login(midlet, this);
				login.initLogin();
				displayUI = OPTIMIZE;
			}
		} else if (isOpen) {
			if (keyCode == -6 || keyCode == -5) {
				switch(selectY) {
				case 205:
					midlet.exitApp();
					break;
				case 230:
					lines = tool.DoLine("发行商：示范工作室" + "\n公司网址：www.publisher.example" + 
								"\n公司邮箱：service@publisher.example" + "\n客服群：00000000", screenWidth, font);
					displayUI = ABOUT;
					break;
				case 255:
					String content = ("手机优化大师是一款集查看系统内存状况、优化内存、临时文件整理于一身的系统工具软件。使用说明如下: \n"
							+ "进入软件主界面，点击“优化”，即可查看当前系统应用程序内存使用状况，包含总内存、占用内存和可供使用内存动态状况。\n"
							+ "点击选项，可以进行内存的释放、整理临时文件以及机身信息。\n"
							+ "释放：对当前系统内存进行再次压缩整理，将不必要的程序移出内存空间，加快系统运行速度。\n"
							+ "整理：对手机中产生的临时文件，进行删除，避免由于临时文件过多，导致系统变慢。\n"
							+ "信息：查看当前本机信息，包含机型、内存、应用平台等内容。");
					lines = tool.DoLine(content, screenWidth, font);
					firstLine = 0;
					displayUI = HELP;
					break;
				}
				isOpen=false;
			} else if (keyCode == -2) {
				if (selectY < 255) {
					selectY += 25;
				}
			} else if (keyCode == -1) {
				if (selectY > 205) 
					selectY -= 25;
			} else if (keyCode == -7) {
				isOpen = false;
			}
		}
	}
	
	public void run() {
		// These counters are locals of the one run call. They keep their values while other
		// screens are shown and pause until their screen comes back.
		int cleanTick = 0,driftTick = 0, driftStep = 1,releaseTick = 0;
		while (true) {
			try { 
			// cleanTick is local and never reset, so the listing animation plays once per run of
			// the thread. Afterwards endClean stays true and CLEAN opens with the full listing.
			if( displayUI == CLEAN && !endClean){
				if(cleanTick >= 100){
					endClean = true;
					row = 0;
				}else{
					cleanTick++ ;
					// Steps fall at ticks 10, 20 and so on to 100. On a first visit, those ten
					// steps take rowNB from 0 to 10, and the next tick sets endClean, about ten
					// seconds in all. With an empty content array no rows are added, but the
					// animation still ends.
					if (cleanTick % 10 == 0 && row < content.length) {
						if(rowNB < 10){
							rowNB ++ ;
						}else{
							row++;
						}
					}
				}
				
			} else if (displayUI == OPTIMIZE) {
				// Every 10 ticks, about once a second at the 100 ms sleep, the two bars trade
				// driftStep pixels and 85 bytes move from free to used.
				if(driftTick % 10 == 0){
					// The first run counts driftTick 0 to 100 and makes 11 steps. After the reset
					// it counts 1 to 100, so each later run makes 10.
					userBarWidth +=driftStep;
					freeBarWidth -= driftStep;
					freeM -= 85l;
					userM += 85l;
					if(driftTick >= 100){
						if(driftStep > 0){
							// Reverses the bar drift after each 100-tick run.
							driftStep = -1;
						}else{
							driftStep = 1;
						}
						driftTick=0;
					}
					driftTick ++;
				}else
					driftTick++;	
			}else if(displayUI == SETFREE){
				// The bar shrinks only on every third tick: releaseTick counts 0, 1, 2, then a step
				// resets it. endMove is never cleared, so once it is set the counter just climbs and the
				// release runs once per session.
				if(releaseTick < 2 || endMove){
					releaseTick ++;
				}else{
					userWidth--;
					// Each step adds (allM / 3) / 50 bytes. For allM 3,000,000 that is 20,000 per
					// step. userWidth falls below 80 after 71 steps, or 213 ticks, leaving userNB
					// at 1,420,000.
					userNB = (allM/3)/50+Integer.parseInt(userNB)+"";
					if(userWidth < 80)
						endMove = true;
					releaseTick = 0;
				}
				
			}
				// Repaints and sleeps on every pass, whatever the screen. An interruption is only
				// printed, and the loop goes on.
				repaint();
				Thread.sleep(100);		
			} catch (InterruptedException e) { 
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Builds the RESULT lines each time the screen is entered. Total memory is read from the
	 * runtime again here, while free memory shows the animated freeM. Entries 9, 11, 13 and 15 are
	 * the raw System.getProperty values, stored on their own under their labels.
	 */
	public void initEnd(){
		result[0] = "软件版本(1.0)";
		result[1] = "屏幕:" + getWidth() + "(宽)*" + getHeight() + "(高)";
		if (this.isDoubleBuffered()) {
			result[2] = "是否支持双缓冲:" + "是";
		} else {
			result[2] = "是否支持双缓冲:" + "否";
		}
		if (midlet.d.isColor()) {
			result[3] = "是否是彩屏:" + "是";
		} else {
			result[3] = "是否是彩屏:" + "否";
		}
		result[4] = "色彩数目:" + midlet.d.numColors();
		result[5] = "总内存:" + runtime.totalMemory() + "byte";
		result[6] = "剩余内存:" + freeM + "byte";
		result[7] = "CLDC版本号:" + System.getProperty("microedition.configuration");
		result[8] = "简表版本号:";
		result[9] =  System.getProperty("microedition.profiles");
		result[10] = "手机型号:";
		result[11] = System.getProperty("microedition.platform");
		result[12] = "默认编码格式:";
		result[13] = System.getProperty("microedition.encoding");
		result[14] = "默认语言:";
		result[15] = System.getProperty("microedition.locale");
	}
}

/*
 * Runs a three-round matching game on an 18-cell grid of pictures, first-language words and
 * second-language words. onCreate reads the chosen languages and voice mode from preferences and
 * starts a background download of any missing pictures. It then shuffles each column on its own
 * with the shared iRndId permutation and sets the click listeners. Each tap records a table row in
 * iTextA, iTextB or iImage and calls loadGame, which hides the three views once all three rows
 * agree. After 18 matches the board is refilled from the next table (fruit, then job, then
 * animal), and finish() is called after the third. Words are spoken through sayText, by the
 * platform speech engine or from cached MP3 files.
 */
package com.prinodor.ci;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.inf.iis.bcs.BaiduBCS;
import com.baidu.inf.iis.bcs.auth.BCSCredentials;
import com.baidu.inf.iis.bcs.model.BCSClientException;
import com.baidu.inf.iis.bcs.model.BCSServiceException;
import com.baidu.inf.iis.bcs.request.GetObjectRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

public class Game extends Activity implements TextToSpeech.OnInitListener {
	/**
	 * When 1, sayText uses the MP3 path for every language, even those the speech engine would
	 * handle.
	 */
	private int iVoiceLib = 0;
	/**
	 * View ids of the last tapped picture and words; loadGame looks them up to hide the three
	 * views of a match.
	 */
	private int iImageId;
	private int iTextAId;
	private int iTextBId;
	/**
	 * Current table: 1 fruit, 2 job, 3 animal; loadGame calls finish() when it reaches 4.
	 */
	private int iRound = 1;
	/**
	 * Matches made in the current round; at 18 every row has been matched and the round advances.
	 */
	private int iWord = 0;
	private MediaPlayer mp;

	/**
	 * Table rows picked by the last tap on a picture, a first-language word and a second-language
	 * word. 1000 means nothing is picked; it lies outside rows 0 to 17, so a picked row never
	 * equals an unpicked one.
	 */
	private int iImage = 1000;
	private int iTextA = 1000;
	private int iTextB = 1000;
	/**
	 * Column indexes into the word tables and into sLanguageVoice, read from preferences with 0 as
	 * the default.
	 */
	private int iLanguageMotherId;
	private int iLanguage2Id;
	private TextToSpeech mTts;
	/**
	 * Language codes in table-column order, so sLanguageVoice[id] is the code for column id;
	 * sayText uses it to pick the speech path and the cache folder.
	 */
	private String[] sLanguageVoice = new String[] {"en","zh","ko","ja","fr","de","es","ru","ar"};
	/**
	 * Maps table row to board slot: after a placement loop, row i sits in txt[iRndId[i]] or
	 * img[iRndId[i]]. It starts as the identity and each shuffle only swaps entries, so it stays a
	 * permutation of 0 to 17 and every slot gets exactly one row.
	 */
	private int[] iRndId = new int[]{0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17};
	
	/**
	 * Each row is one item with nine columns in sLanguageVoice order, and row i pairs with picture
	 * file number i+1 of the same category. The loops in this class walk 18 rows per table.
	 */
	public String[][] GameFruit = new String[][]{
			new String[]{"apple", "苹果", "사과", "アップル", "pomme", "Apple", "manzana", "яблоко", "تفاحة"},
			new String[]{"banana", "香蕉", "바나나", "バナナ", "bananes", "Bananas", "plátanos", "бананы", "موز"},
			new String[]{"cane", "甘蔗", "지팡이", "ケイン", "Cane", "Cane", "caña", "тростник", "قصب"},
		  new String[]{"carambole", "杨桃", "Carambole", "Carambole", "Carambole", "Carambole", "Carambole", "Карамболь", "Carambole"},
			new String[]{"cherry", "樱桃", "버찌", "チェリー", "cerise", "Kirsche", "cereza", "вишня", "الكرز"},
			new String[]{"durian", "榴莲", "두리안", "ドリアン", "Durian", "Durian", "Durian", "Дуриан", "دوريان"},
			new String[]{"grapes", "葡萄", "포도", "葡萄", "Cépages", "Trauben", "uvas", "виноград", "عنب"},
			new String[]{"kiwi", "猕猴桃", "키위", "キウイ", "kiwi", "Kiwi", "kiwi", "киви", "كيوي"},
			new String[]{"litchi", "荔枝", "그 열매", "レイシ", "litchi", "Litschi", "Litchi", "личи", "ليتشي ثمرة صينية"},
			new String[]{"mango", "芒果", "망고", "マンゴー", "Mango", "Mango", "mango", "манго", "مانجو"},
			new String[]{"orange", "橙子", "오렌지", "オレンジ", "orange", "orange", "naranja", "оранжевый", "البرتقالي"},
      new String[]{"pear", "梨", "배", "梨", "poire", "Pear", "pera", "груша", "كمثرى"},
			new String[]{"persimmon", "柿子", "감", "柿", "Persimmon", "persimmon", "caqui", "хурма", "شجرة وفاكهة البرسيمون"},
			new String[]{"pineapple", "菠萝", "파인애플", "パイナップル", "ananas", "Pineapple", "piña", "ананас", "أناناس"},
      new String[]{"pitaya", "火龙果", "Pitaya", "ピタヤ", "Pitaya", "Pitaya", "Pitaya", "Пита", "في"},
      new String[]{"pomegranate", "石榴", "석류 나무", "ザクロ", "Pomegranate", "Granatapfel", "granada", "гранат", "رمان"},
      new String[]{"strawberries", "草莓", "딸기", "苺", "fraises", "Erdbeeren", "fresas", "клубника", "فراولة"},
			new String[]{"watermelon", "西瓜", "수박", "スイカ", "Watermelon", "Wassermelone", "sandía", "арбуз", "بطيخ"}
	};
	/**
	 * Round 2 table, same layout as GameFruit, paired with the game_job pictures.
	 */
	private String[][] GameJob = new String[][]{
		new String[]{"medical", "医生", "의료", "医療の", "médical", "Medical", "médico", "медицинский", "طبي"},
		new String[]{"chef", "厨师", "요리사", "シェフ", "chef", "Chef", "cocinero", "шеф-повар", "طاه"},
		new String[]{"beggar", "乞丐", "거지", "乞食", "mendiant", "Beggar", "mendigo", "нищий", "شحاذ"},
		new String[]{"criminal", "罪犯", "범죄자", "犯罪者", "pénale", "Criminal", "criminal", "уголовный", "مجرم"},
		new String[]{"student", "学生", "학생", "学生", "étudiant", "Schüler", "estudiante", "студент", "طالب"},
		new String[]{"staff member", "职员", "직원", "職員", "membre du personnel", "Mitarbeiterin", "miembro del personal", "штатный сотрудник", "موظف"},
		new String[]{"worker", "工人", "노동자", "労働者", "travailleur", "Worker", "obrero", "работник", "عامل"},
		new String[]{"programmer", "程序员", "프로그래머", "プログラマ", "Programmer", "Programmer", "programador", "программист", "مبرمج"},
		new String[]{"soldier", "士兵", "군인", "兵士", "Soldier", "Soldat", "soldado", "солдат", "جندي"},
		new String[]{"scientist", "科学家", "과학자", "科学者", "scientifique", "Scientist", "científico", "ученый", "عالم"},
		new String[]{"repairman", "修理工", "수리공", "修理工", "réparateur", "Handwerker", "reparador", "ремонтник", "مصلح"},
		new String[]{"fireman", "消防员", "소방수", "消防士", "pompier", "Fireman", "bombero", "пожарный", "إطفائي"},
		new String[]{"waiter", "服务员", "웨이터", "ウェイター", "waiter", "Kellner", "camarero", "официант", "أيها النادل"},
		new String[]{"police", "警察", "경찰", "警察", "police", "Police", "policía", "полиция", "شرطة"},
		new String[]{"director", "导演", "이사", "ディレクター", "Directeur", "Director", "director", "директор", "مدير"},
		new String[]{"monk", "和尚", "스님", "僧侶", "moine bouddhiste", "buddhistischer Mönch", "monje budista", "буддийский монах", "راهب بوذي"},
		new String[]{"teacher", "老师", "선생", "先生", "enseignant", "Lehrer", "profesor", "учитель", "معلم"},
		new String[]{"nurse", "护士", "간호사", "看護師", "infirmière", "Krankenschwester", "enfermera", "медсестра", "ممرضة"}
	};
	/**
	 * Round 3 table, same layout as GameFruit, paired with the game_animal pictures.
	 */
	private String[][] GameAnimal = new String[][]{
		new String[]{"fish", "鱼", "물고기", "フィッシュ", "poisson", "Fisch", "pescado", "рыба", "سمك"},
		new String[]{"cat", "猫", "고양이", "猫", "Cat", "Cat", "gato", "кошка", "قط"},
		new String[]{"mouse", "老鼠", "마우스", "マウス", "souris", "Maus", "ratón", "мышь", "فأر"},
		new String[]{"cock", "公鸡", "수탉", "コック", "Cock", "Schwanz", "polla", "петух", "صياح الديك"},
		new String[]{"penguin", "企鹅", "펭귄 새", "ペンギン", "Penguin", "Penguin", "pingüino", "пингвин", "البطريق طائر"},
		new String[]{"bird", "鸟", "새", "バード", "oiseau", "Vogel", "pájaro", "птица", "طائر"},
		new String[]{"worm", "虫子", "벌레", "ワーム", "ver", "Schnecke", "gusano", "червь", "دودة"},
		new String[]{"panda", "熊猫", "팬더", "パンダ", "Panda", "Panda", "panda", "панда", "بندة"},
		new String[]{"octopus", "章鱼", "문어", "タコ", "pieuvre", "Tintenfisch", "pulpo", "осьминог", "أخطبوط"},
		new String[]{"spider", "蜘蛛", "거미", "スパイダー", "araignée", "Spinne", "araña", "паук", "عنكبوت"},
		new String[]{"wolf", "狼", "늑대", "ウルフ", "loup", "Wolf", "lobo", "волк", "الذئب"},
		new String[]{"starfish", "海星", "불가사리", "ヒトデ", "Starfish", "Starfish", "estrella de mar", "морская звезда", "نجم البحر"},
		new String[]{"dolphin", "海豚", "돌고래", "イルカ", "Dolphin", "Dolphin", "delfín", "дельфин", "دلفين"},
		new String[]{"dinosaur", "恐龙", "공룡", "恐竜", "Dinosaur", "Dinosaur", "dinosaurio", "динозавр", "ديناصور"},
		new String[]{"sheep", "绵羊", "양", "羊", "Sheep", "Schaf", "oveja", "овца", "خروف"},
		new String[]{"elephant", "大象", "코끼리", "象", "Elephant", "Elephant", "elefante", "слон", "فيل"},
		new String[]{"snake", "蛇", "뱀", "ヘビ", "serpent", "Snake", "serpiente", "змея", "ثعبان"},
		new String[]{"horse", "马", "말", "馬", "cheval", "Pferd", "caballo", "лошадь", "حصان"},
	};	  
@Override
  public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.llk7);
      // This click player is started once here and replayed by the picture listener; onDestroy
      // releases it.
      mp = MediaPlayer.create(Game.this,R.raw.game_click);
    	mp.start();
      ImageView[] img = new ImageView[18];
      TextView[][] txt = new TextView [18][2];
      // The activity is its own init listener; see onInit.
      mTts = new TextToSpeech(this,this);
      
      // VoiceLib and both language ids come from the private "YaYa" preferences; a missing key
      // falls back to 0.
      SharedPreferences sharedPreferences = getSharedPreferences("YaYa",MODE_PRIVATE);
	  iVoiceLib = sharedPreferences.getInt("VoiceLib",0);
	  iLanguageMotherId = sharedPreferences.getInt("LanguageMotherId",0);
	  iLanguage2Id = sharedPreferences.getInt("Language2Id",0);
	  
	  String host = "bcs.duapp.com";
	  String accessKey = "YOUR_ACCESS_KEY";
	  String secretKey = "YOUR_SECRET_KEY";
	  String bucket = "yaya-pic";
	  BCSCredentials credentials = new BCSCredentials(accessKey, secretKey);
	  // Captured by the download thread below.
	  final BaiduBCS baiduBCS = new BaiduBCS(credentials, host);
      baiduBCS.setDefaultEncoding("UTF-8");
      
      // The pictures are fetched on a thread of their own, so the screen does not wait for them.
      new Thread(new Runnable() { public void run() {
      for(int i=0;i<GameFruit.length;i++)
      {
    	  // File number i+1 pairs with table row i; a file already present is not fetched again.
    	  File file = new File("/sdcard/app/YaYa/pic/game_fruit"+ (i+1) + ".png");
    	  if(!file.exists())
    	  try {
      	     String object = "/game_fruit" + (i+1) + ".png";
      	     GetObjectRequest getObjectRequest = new GetObjectRequest(bucket, object);
      	     // Writes the object straight into the local file. A service error is dropped silently
      	     // and a client error only printed; either way the loop goes on to the next picture.
      	     baiduBCS.getObject(getObjectRequest, file);
          } catch (BCSServiceException e) {
          } catch (BCSClientException e) {
              e.printStackTrace();
          }
      }
      // Job and animal pictures are fetched the same way, and all three categories finish before
      // the grid refresh below is posted.
      for(int i=0;i<GameJob.length;i++)
      {
    	  File file = new File("/sdcard/app/YaYa/pic/game_job"+ (i+1) + ".png");
    	  if(!file.exists())
    	  try {
      	     String object = "/game_job" + (i+1) + ".png";
      	     GetObjectRequest getObjectRequest = new GetObjectRequest(bucket, object);
      	     baiduBCS.getObject(getObjectRequest, file);
          } catch (BCSServiceException e) {
          } catch (BCSClientException e) {
              e.printStackTrace();
          }
      }
      for(int i=0;i<GameAnimal.length;i++)
      {
    	  File file = new File("/sdcard/app/YaYa/pic/game_animal"+ (i+1) + ".png");
    	  if(!file.exists())
    	  try {
      	     String object = "/game_animal" + (i+1) + ".png";
      	     GetObjectRequest getObjectRequest = new GetObjectRequest(bucket, object);
      	     baiduBCS.getObject(getObjectRequest, file);
          } catch (BCSServiceException e) {
          } catch (BCSClientException e) {
              e.printStackTrace();
          }
      }
      // Round 1's pictures are placed below before they may have arrived: place them again.
      runOnUiThread(new Runnable() { public void run() {
    	  // The iRound==1 test stops the refresh once round 2 has begun, so late downloads never
    	  // put fruit pictures over the job pictures. It places row i at img[iRndId[i]], matching
    	  // the placement at the end of onCreate once that has run.
    	  for(int i=0;i<18&&iRound==1;i++)
    		  img[iRndId[i]].setImageBitmap(BitmapFactory.decodeFile("/mnt/sdcard/app/YaYa/pic/game_fruit" + (i+1) + ".png"));
      }});
      }}).start();
      
      // img[k], txt[k][0] and txt[k][1] are the k-th cell of each grid, in layout id order.
      img[0] = (ImageView)findViewById(R.id.img01);
      img[1] = (ImageView)findViewById(R.id.img02);
      img[2] = (ImageView)findViewById(R.id.img03);
      img[3] = (ImageView)findViewById(R.id.img04);
      img[4] = (ImageView)findViewById(R.id.img05);
      img[5] = (ImageView)findViewById(R.id.img06);
      img[6] = (ImageView)findViewById(R.id.img07);
      img[7] = (ImageView)findViewById(R.id.img08);
      img[8] = (ImageView)findViewById(R.id.img09);
      img[9] = (ImageView)findViewById(R.id.img10);
      img[10] = (ImageView)findViewById(R.id.img11);
      img[11] = (ImageView)findViewById(R.id.img12);
      img[12] = (ImageView)findViewById(R.id.img13);
      img[13] = (ImageView)findViewById(R.id.img14);
      img[14] = (ImageView)findViewById(R.id.img15);
      img[15] = (ImageView)findViewById(R.id.img16);
      img[16] = (ImageView)findViewById(R.id.img17);
      img[17] = (ImageView)findViewById(R.id.img18);
      txt[0][0] = (TextView)findViewById(R.id.txtA01);
      txt[1][0] = (TextView)findViewById(R.id.txtA02);
      txt[2][0] = (TextView)findViewById(R.id.txtA03);
      txt[3][0] = (TextView)findViewById(R.id.txtA04);
      txt[4][0] = (TextView)findViewById(R.id.txtA05);
      txt[5][0] = (TextView)findViewById(R.id.txtA06);
      txt[6][0] = (TextView)findViewById(R.id.txtA07);
      txt[7][0] = (TextView)findViewById(R.id.txtA08);
      txt[8][0] = (TextView)findViewById(R.id.txtA09);
      txt[9][0] = (TextView)findViewById(R.id.txtA10);
      txt[10][0] = (TextView)findViewById(R.id.txtA11);
      txt[11][0] = (TextView)findViewById(R.id.txtA12);
      txt[12][0] = (TextView)findViewById(R.id.txtA13);
      txt[13][0] = (TextView)findViewById(R.id.txtA14);
      txt[14][0] = (TextView)findViewById(R.id.txtA15);
      txt[15][0] = (TextView)findViewById(R.id.txtA16);
      txt[16][0] = (TextView)findViewById(R.id.txtA17);
      txt[17][0] = (TextView)findViewById(R.id.txtA18);
      txt[0][1] = (TextView)findViewById(R.id.txtB01);
      txt[1][1] = (TextView)findViewById(R.id.txtB02);
      txt[2][1] = (TextView)findViewById(R.id.txtB03);
      txt[3][1] = (TextView)findViewById(R.id.txtB04);
      txt[4][1] = (TextView)findViewById(R.id.txtB05);
      txt[5][1] = (TextView)findViewById(R.id.txtB06);
      txt[6][1] = (TextView)findViewById(R.id.txtB07);
      txt[7][1] = (TextView)findViewById(R.id.txtB08);
      txt[8][1] = (TextView)findViewById(R.id.txtB09);
      txt[9][1] = (TextView)findViewById(R.id.txtB10);
      txt[10][1] = (TextView)findViewById(R.id.txtB11);
      txt[11][1] = (TextView)findViewById(R.id.txtB12);
      txt[12][1] = (TextView)findViewById(R.id.txtB13);
      txt[13][1] = (TextView)findViewById(R.id.txtB14);
      txt[14][1] = (TextView)findViewById(R.id.txtB15);
      txt[15][1] = (TextView)findViewById(R.id.txtB16);
      txt[16][1] = (TextView)findViewById(R.id.txtB17);
      txt[17][1] = (TextView)findViewById(R.id.txtB18);
      
      View.OnClickListener txtA_listener = new View.OnClickListener(){
    	  public void onClick(View v) {
			// The tapped view's text is matched against every row's word in the mother-language
			// column.
			TextView txtA = (TextView)findViewById(v.getId());
			iTextAId = v.getId();
			for(int i=0;i<18;i++)
			{
				// All three tables are searched, not just the current round's, and the loop never
				// stops early, so a word found in several rows leaves the highest matching row in
				// iTextA.
				if(GameFruit[i][iLanguageMotherId].equals(txtA.getText())||GameJob[i][iLanguageMotherId].equals(txtA.getText())||GameAnimal[i][iLanguageMotherId].equals(txtA.getText()))
				{
				  iTextA = i;
				}
			}
			// The word is spoken in the mother language before the match check.
			sayText(txtA.getText().toString(),sLanguageVoice[iLanguageMotherId]);
			// loadGame runs after every tap; it changes nothing unless the three picks agree.
			loadGame();
    		} 
      };
      // Same as the first listener, but for the second-language column, and it sets iTextB.
      View.OnClickListener txtB_listener = new View.OnClickListener(){
    	  public void onClick(View v) {
			TextView txtB = (TextView)findViewById(v.getId());
			iTextBId = v.getId();
			for(int i=0;i<18;i++)
			{
				if(GameFruit[i][iLanguage2Id].equals(txtB.getText())||GameJob[i][iLanguage2Id].equals(txtB.getText())||GameAnimal[i][iLanguage2Id].equals(txtB.getText()))
				{
				  iTextB = i;
				}
			}
			sayText(txtB.getText().toString(),sLanguageVoice[iLanguage2Id]);
			loadGame();
    		} 
      };
      View.OnClickListener img_listener = new View.OnClickListener(){
    	  public void onClick(View v) {
  			// Finds the tapped slot i, then the row j with iRndId[j]==i; e.g. if iRndId[5]==2,
  			// tapping img[2] sets iImage to 5. This inverse lookup relies on iRndId still holding
  			// the permutation used to place the pictures.
  			iImageId = v.getId();
  			for(int i=0;i<18;i++)
  			{
  				if(img[i].getId() == v.getId())
  				{
  					for(int j=0;j<18;j++)
  					{
  						if(iRndId[j] == i)
				  				iImage = j;
  					}
  					// Replays the click sound on the player created in onCreate.
  					mp.start();
  				}
  			}
  			loadGame();
      	  }
      };
      
      //随机排序
      for(int i=0;i<100;i++)
      {
    	  // 100 swaps of two positions, each drawn from 0 to 17 (Math.random()*18 truncated);
    	  // drawing the same position twice leaves that step a no-op. Each column gets its own
    	  // shuffle, so pictures and the two word lists are not lined up.
    	  int iIdA = (int)(Math.random()*18);
    	  int iIdB = (int)(Math.random()*18);
    	  int k = iRndId[iIdA];
    	  iRndId[iIdA] = iRndId[iIdB];
    	  iRndId[iIdB] = k;
      }      
      for(int i=0;i<18;i++)
      {
        // Row i's word goes to slot iRndId[i]; e.g. if iRndId[0]==9, the mother-language word for
        // apple lands in txtA10.
        txt[iRndId[i]][0].setText(GameFruit[i][iLanguageMotherId]);
        txt[iRndId[i]][0].setOnClickListener(txtA_listener);
        txt[iRndId[i]][0].setTextSize(12);
      }
      for(int i=0;i<100;i++)
      {
    	  int iIdA = (int)(Math.random()*18);
    	  int iIdB = (int)(Math.random()*18);
    	  int k = iRndId[iIdA];
    	  iRndId[iIdA] = iRndId[iIdB];
    	  iRndId[iIdB] = k;
      }
      // Second-language words get a fresh order from the shuffle just above, still one row per
      // slot.
      for(int i=0;i<18;i++)
      {
        txt[iRndId[i]][1].setText(GameFruit[i][iLanguage2Id]);
        txt[iRndId[i]][1].setOnClickListener(txtB_listener);
        txt[iRndId[i]][1].setTextSize(10);
      }
      for(int i=0;i<100;i++)
      {
    	  int iIdA = (int)(Math.random()*18);
    	  int iIdB = (int)(Math.random()*18);
    	  int k = iRndId[iIdA];
    	  iRndId[iIdA] = iRndId[iIdB];
    	  iRndId[iIdB] = k;
      }
      // Pictures are placed last, so iRndId ends up holding their permutation, which the picture
      // listener inverts. A picture not yet downloaded decodes to null and leaves the slot empty
      // until the refresh posted by the download thread.
      for(int i=0;i<18;i++)
      {
		  Bitmap bit = BitmapFactory.decodeFile("/mnt/sdcard/app/YaYa/pic/game_fruit" + (i+1) + ".png");
		  img[iRndId[i]].setImageBitmap(bit);
		  img[iRndId[i]].setOnClickListener(img_listener);
      }
  }
  /**
   * Speaks Text in the language code Language; on the MP3 path the code also names the cache
   * folder the file is read from and written to.
   */
  private void sayText(String Text,String Language)
  {
	  // The platform speech engine is used only for en, fr, de and es when VoiceLib is not 1;
	  // every other case, e.g. zh or VoiceLib 1, plays a cached MP3 through a new MediaPlayer.
	  if(iVoiceLib==1||(!Language.equals("en")&&!Language.equals("fr")&&!Language.equals("de")&&!Language.equals("es")))
	  {
			MediaPlayer mp = new MediaPlayer();
			// Each clip gets its own local player, released on completion or in the catch blocks,
			// so the click player field is not touched.
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer player) { player.release(); }
			});
			   try {
				   File f = new File("/mnt/sdcard/app/YaYa/voice/" + Language + "/" + Text + ".mp3");
				   // The cache file is named after the word itself; a missing file is downloaded,
				   // then reused on later taps.
				   if(!f.exists())
				   {
				   try {
						// Fetches the spoken word from a remote text-to-speech endpoint, with the
						// word URL-encoded in UTF-8 and the language code as tl. Any failure in
						// the download or the write is swallowed, so playback then fails into one
						// of the catch blocks below, which print and release the player.
						byte[] data = NetTool.getImage("http://translate.google.com/translate_tts?ie=UTF-8&tl=" + Language + "&q=" + URLEncoder.encode( Text,"UTF-8"));
						FileOutputStream fos = new FileOutputStream("/mnt/sdcard/app/YaYa/voice/" + Language + "/" + Text + ".mp3");
						fos.write(data);
						fos.close();
					} catch (Exception e) {
					}
				   }
				   mp.setDataSource("/sdcard/app/YaYa/voice/" + Language + "/" + Text + ".mp3");
				   // prepare is synchronous, so the tapping thread waits while the file is opened.
				   mp.prepare();
				   mp.start();
			   } catch (IllegalArgumentException e) {
				   e.printStackTrace();
				   mp.release();
			   } catch (SecurityException e) {
				   e.printStackTrace();
				   mp.release();
			   } catch (IllegalStateException e) {
				   e.printStackTrace();
				   mp.release();
			   } catch (UnsupportedEncodingException e) {
				   e.printStackTrace();
				   mp.release();
			   } catch (IOException e) {
				   e.printStackTrace();
				   mp.release();
			   }
	  }else{
		  // Each branch sets the engine locale before speaking; QUEUE_FLUSH drops anything still
		  // being spoken, so quick taps voice only the latest word.
		  if(Language.equals("de"))
		  {
			 mTts.setLanguage(Locale.GERMAN);
			 mTts.speak(Text,TextToSpeech.QUEUE_FLUSH, null);
		  }
		  if(Language.equals("en"))
		  {
			 mTts.setLanguage(Locale.US);
			 mTts.speak(Text,TextToSpeech.QUEUE_FLUSH, null);
		  }
		  if(Language.equals("fr"))
		  {
			 mTts.setLanguage(Locale.FRENCH);
			 mTts.speak(Text,TextToSpeech.QUEUE_FLUSH, null);
		  }
		  if(Language.equals("es"))
		  {
			 mTts.setLanguage(new Locale("spa", "ESP"));
			 mTts.speak(Text,TextToSpeech.QUEUE_FLUSH, null);
		  }
		  if(Language.equals("it"))
		  {
			 mTts.setLanguage(new Locale("spa", "ESP"));
			 mTts.speak(Text,TextToSpeech.QUEUE_FLUSH, null);
		  }		  
	  }
  }
/**
 * The init status is ignored; sayText calls speak without checking it.
 */
@Override
public void onInit(int status) {
}
@Override
protected void onDestroy() {
	super.onDestroy();
	// Frees the speech engine and the click player created in onCreate.
	mTts.shutdown();
	mp.release();
}
  /**
   * Checks whether the last three picks name the same row and, if so, removes that match and may
   * advance the round. It looks the grid views up afresh on each call, since onCreate keeps them
   * only in locals.
   */
  public void loadGame(){

      ImageView[] img = new ImageView[18];
      TextView[][] txt = new TextView [18][2];
      img[0] = (ImageView)findViewById(R.id.img01);
      img[1] = (ImageView)findViewById(R.id.img02);
      img[2] = (ImageView)findViewById(R.id.img03);
      img[3] = (ImageView)findViewById(R.id.img04);
      img[4] = (ImageView)findViewById(R.id.img05);
      img[5] = (ImageView)findViewById(R.id.img06);
      img[6] = (ImageView)findViewById(R.id.img07);
      img[7] = (ImageView)findViewById(R.id.img08);
      img[8] = (ImageView)findViewById(R.id.img09);
      img[9] = (ImageView)findViewById(R.id.img10);
      img[10] = (ImageView)findViewById(R.id.img11);
      img[11] = (ImageView)findViewById(R.id.img12);
      img[12] = (ImageView)findViewById(R.id.img13);
      img[13] = (ImageView)findViewById(R.id.img14);
      img[14] = (ImageView)findViewById(R.id.img15);
      img[15] = (ImageView)findViewById(R.id.img16);
      img[16] = (ImageView)findViewById(R.id.img17);
      img[17] = (ImageView)findViewById(R.id.img18);
      txt[0][0] = (TextView)findViewById(R.id.txtA01);
      txt[1][0] = (TextView)findViewById(R.id.txtA02);
      txt[2][0] = (TextView)findViewById(R.id.txtA03);
      txt[3][0] = (TextView)findViewById(R.id.txtA04);
      txt[4][0] = (TextView)findViewById(R.id.txtA05);
      txt[5][0] = (TextView)findViewById(R.id.txtA06);
      txt[6][0] = (TextView)findViewById(R.id.txtA07);
      txt[7][0] = (TextView)findViewById(R.id.txtA08);
      txt[8][0] = (TextView)findViewById(R.id.txtA09);
      txt[9][0] = (TextView)findViewById(R.id.txtA10);
      txt[10][0] = (TextView)findViewById(R.id.txtA11);
      txt[11][0] = (TextView)findViewById(R.id.txtA12);
      txt[12][0] = (TextView)findViewById(R.id.txtA13);
      txt[13][0] = (TextView)findViewById(R.id.txtA14);
      txt[14][0] = (TextView)findViewById(R.id.txtA15);
      txt[15][0] = (TextView)findViewById(R.id.txtA16);
      txt[16][0] = (TextView)findViewById(R.id.txtA17);
      txt[17][0] = (TextView)findViewById(R.id.txtA18);
      txt[0][1] = (TextView)findViewById(R.id.txtB01);
      txt[1][1] = (TextView)findViewById(R.id.txtB02);
      txt[2][1] = (TextView)findViewById(R.id.txtB03);
      txt[3][1] = (TextView)findViewById(R.id.txtB04);
      txt[4][1] = (TextView)findViewById(R.id.txtB05);
      txt[5][1] = (TextView)findViewById(R.id.txtB06);
      txt[6][1] = (TextView)findViewById(R.id.txtB07);
      txt[7][1] = (TextView)findViewById(R.id.txtB08);
      txt[8][1] = (TextView)findViewById(R.id.txtB09);
      txt[9][1] = (TextView)findViewById(R.id.txtB10);
      txt[10][1] = (TextView)findViewById(R.id.txtB11);
      txt[11][1] = (TextView)findViewById(R.id.txtB12);
      txt[12][1] = (TextView)findViewById(R.id.txtB13);
      txt[13][1] = (TextView)findViewById(R.id.txtB14);
      txt[14][1] = (TextView)findViewById(R.id.txtB15);
      txt[15][1] = (TextView)findViewById(R.id.txtB16);
      txt[16][1] = (TextView)findViewById(R.id.txtB17);
      txt[17][1] = (TextView)findViewById(R.id.txtB18);
      
      
      // A match needs the same row from a first-language word, a second-language word and a
      // picture; e.g. tapping apple, its second-language word and the apple picture in any order
      // gives 0, 0, 0. Picks stay set across taps, so a wrong tap replaces only that one pick.
      if(iTextA==iTextB&&iTextB==iImage)
      {
			TextView txtA = (TextView) findViewById(iTextAId);
			TextView txtB = (TextView) findViewById(iTextBId);
			ImageView image= (ImageView) findViewById(iImageId);
			// GONE views take no space and get no taps, so a matched cell cannot be picked again
			// this round.
			txtA.setVisibility(View.GONE);
			txtB.setVisibility(View.GONE);
			image.setVisibility(View.GONE);
			// clear the selection so a matched pair is not reused in the next round
			iTextA = 1000;
			iTextB = 1000;
			iImage = 1000;
			// Each row can be matched once per round, because its views are hidden after the
			// match.
			iWord++;
			if(iWord==18)
			{
				iWord = 0;
				iRound++;
				 // finish() does not return from this method, so the refill below still runs on
				 // round 4; with iRound 4 no setText or picture branch applies and the views are
				 // only made visible again.
				 if(iRound==4)
				 {
					 finish();
				 }
			     //随机排序
			      for(int i=0;i<100;i++)
			      {
			    	  int iIdA = (int)(Math.random()*18);
			    	  int iIdB = (int)(Math.random()*18);
			    	  int k = iRndId[iIdA];
			    	  iRndId[iIdA] = iRndId[iIdB];
			    	  iRndId[iIdB] = k;
			      }
			      // Text views hidden by matches are made visible again and filled with the next
			      // table's words in a new order.
			      for(int i=0;i<18;i++)
			      {
			    	txt[iRndId[i]][0].setVisibility(View.VISIBLE);
			    	if(iRound==2)
		    			txt[iRndId[i]][0].setText(GameJob[i][iLanguageMotherId]);
				    if(iRound==3)
		    			txt[iRndId[i]][0].setText(GameAnimal[i][iLanguageMotherId]);
			      }
			      for(int i=0;i<100;i++)
			      {
			    	  int iIdA = (int)(Math.random()*18);
			    	  int iIdB = (int)(Math.random()*18);
			    	  int k = iRndId[iIdA];
			    	  iRndId[iIdA] = iRndId[iIdB];
			    	  iRndId[iIdB] = k;
			      }
			      for(int i=0;i<18;i++)
			      {
			    	txt[iRndId[i]][1].setVisibility(View.VISIBLE);
			    	if(iRound==2)
		    			txt[iRndId[i]][1].setText(GameJob[i][iLanguage2Id]);
				    if(iRound==3)
		    			txt[iRndId[i]][1].setText(GameAnimal[i][iLanguage2Id]);				    	
			      }
			      for(int i=0;i<100;i++)
			      {
			    	  int iIdA = (int)(Math.random()*18);
			    	  int iIdB = (int)(Math.random()*18);
			    	  int k = iRndId[iIdA];
			    	  iRndId[iIdA] = iRndId[iIdB];
			    	  iRndId[iIdB] = k;
			      }
			      // Pictures come from the files downloaded at start-up; if one is still missing,
			      // decodeFile gives null and the slot shows no image. Placing them last again
			      // leaves iRndId as the picture permutation.
			      for(int i=0;i<18;i++)
			      {
			    	if(iRound==2)
		    		{
			    		Bitmap bit = BitmapFactory.decodeFile("/mnt/sdcard/app/YaYa/pic/game_job"+ (i+1) + ".png");
						img[iRndId[i]].setImageBitmap(bit);
		    		}
			    	if(iRound==3)
		    		{
			    		Bitmap bit = BitmapFactory.decodeFile("/mnt/sdcard/app/YaYa/pic/game_animal"+ (i+1) + ".png");
						img[iRndId[i]].setImageBitmap(bit);
		    		}				    		
					// Every slot is made visible, since all 18 were hidden by the round's matches.
					img[iRndId[i]].setVisibility(View.VISIBLE);
			      }
			}
      }
  }
}

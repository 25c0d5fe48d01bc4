/*
 * Runs a four-choice picture quiz for one word category. onCreate reads the category from the
 * "Type" extra and the language and voice settings from the "YaYa" preferences, points word at the
 * matching static table and calls loadNextQuestion. loadNextQuestion draws four distinct rows,
 * shows the picture of one of them and labels the four buttons with their words in the learned
 * language. The touch listeners compare a tapped label with currentWord, then either advance to
 * the next question or mark the mistake. sayText speaks the target word either through the
 * TextToSpeech engine built in onCreate or through an MP3 cached on external storage, which it
 * fetches online when missing; word, iSelect, iCurrentId, currentWord and error are the state
 * these steps share.
 */
package com.prinodor.ci;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.Random;

/**
 * The Activity itself is passed to the TextToSpeech constructor in onCreate as its init listener,
 * which is why it implements OnInitListener.
 */
public class YaziTest extends Activity implements TextToSpeech.OnInitListener {

	/**
	 * The target word's text in the learned-language column. loadNextQuestion sets it, and the
	 * touch listeners and the voice button read it. At the start of the next loadNextQuestion call
	 * it still holds the previous target, which the draw loop avoids repeating.
	 */
	public String currentWord;
	public SQLiteDatabase db;
	public int iVoiceMode;
	private TextToSpeech mTts;
	/**
	 * A value of 1 sends every language through the MP3 path in sayText; any other value lets the
	 * speech engine handle en, fr, de, es and ru.
	 */
	private int iVoiceLib = 0;
	/**
	 * One row per card, with columns in the order of sLanguageVoice. For Types 1..11, onCreate
	 * replaces this initial 100-by-2 array of nulls with one of the static tables.
	 */
	public String word[][] = new String[100][2];
	public int iQuestion[] = new int[5];
	/**
	 * Slots 1..4 hold the row indexes shown on Button01..Button04; loadNextQuestion never uses
	 * slot 0.
	 */
	public int iSelect[] = new int[5];
	/**
	 * The row count of word, used as the exclusive upper bound of every random draw in
	 * loadNextQuestion.
	 */
	public int iNumber;
	/**
	 * The row of the current target; it picks the picture file, and memory() reads its
	 * mother-language column.
	 */
	public int iCurrentId;
	/**
	 * Set by the first wrong tap on a question and cleared by loadNextQuestion, so a dialog
	 * appears only on repeated mistakes.
	 */
	public boolean error = false;
	/**
	 * Holds the "Type" extra (default 1). It chooses the table in onCreate and indexes CardName
	 * when the picture file name is built.
	 */
	private int iCardType = 0;
	/**
	 * Language codes in the same order as the columns of the card tables, so one column id indexes
	 * both; for example, iLanguage2Id 5 reads the German column and passes "de" to sayText.
	 */
	private String[] sLanguageVoice = { "en", "zh", "ko", "ja", "fr", "de", // 德语代码
			"es", // 西班牙语
			"ru", // 俄语
			"ar" // 阿拉伯语
	};
  //第二语言id
	private int iLanguage2Id = 0;
	//母语id
	private int iLanguageMotherId = 0;
	int iQuestionId = 0;
	/**
	 * Indexed by the same Type value as Cards, so Type 2 gives "animal" and pictures named
	 * card_animal1.png onward; index 0 has no table in the switch of onCreate.
	 */
	static String[] CardName = { "word", "fruit", "animal", "job", "color",
			"body", "liao", "time", "room", "substance", "number", "country" };
	// 调料卡片
	static String[][] CardLiao = new String[][] {			
		{"Onions","葱","양파","玉葱","oignons","Zwiebeln","cebollas","лук","بصل"},//Onions
		{"Ginger","生姜","생강","ジンジャー","Ginger","Ginger","jengibre","имбирь","زنجبيل"},//Ginger
		{"Pepper","胡椒粉","후추","コショウ","Pepper","Pfeffer","pimienta","перец","فلفل"},//Pepper
		{"Ketchup","蕃茄酱","케첩","ケチャップ","ketchup","Ketchup","salsa de tomate","кетчуп","كاتشب"},//Ketchup
		{"Mustard","芥末","겨자","マスタード","moutarde","Senf","mostaza","горчица","خردل"},//Mustard
		{"Salt","盐","소금","塩","sel","Salz","sal","соль","ملح"},//Salt
		{"Spiced","五香","매운","香辛料の効いた","épicé","Spiced","Spiced","Пряный","متبل"},//Spiced
		{"Sugar","糖","설탕","シュガー","sucre","Zucker","azúcar","сахар","سكر"},//Sugar		
		{"Soy sauce","酱油","간장","醤油","la sauce de soja","Sojasoße","salsa de soja","соевый соус","صلصة الصويا"},//Soy sauce
		{"Vinegar","醋","식초","酢","vinaigre","Essig","vinagre","уксус","خل"},//Vinegar
		{"Sesame oil","麻油","향유","ごま油","L'huile de sésame","Sesamöl","El aceite de sésamo","Кунжутное масло","زيت السمسم"},//Sesame oil
		{"Olive oil","橄榄油","올리브 기름","オリーブオイル","L'huile d'olive","Olivenöl","aceite de oliva","оливковое масло","زيت الزيتون"},//Olive oil
		{"Salad oil","色拉油","샐러드 유","サラダ油","huile de salade","Salatöl","aceite de ensalada","Салат нефти","زيت السلطة"},//Salad oil
		{"aginomoto","味精","아지노모토","味の素","ajinomoto","ainomoto","ainomoto","ainomoto","جي اس"},//aginomoto	
		{"chili oil","辣椒油","고추 기름","ラー油","huile de chili","Chili Öl","aceite de chile","масло чили","زيت الفلفل الحار"},//Chili oil
		{"curry","咖喱","카레","カレー","étriller","striegeln","curry","карри","كاري"},//Curry
		{"garlic","大蒜","마늘","ニンニク","ail","Knoblauch","ajo","чеснок","ثوم"},//Garlic
		{"Chinese prickly ash","花椒","후추","コショウ","Pepper","Pfeffer","pimienta","перец","فلفل"}
	};
	// 身体卡片
	static String[][] CardBody = new String[][] {
		{"baby","婴儿","아가","赤ちゃん","Bébé","Baby","bebé","ребенок","طفل"},//baby
		{"woman","女人","여성","女性","femme","Frau","mujer","женщина","امرأة"},//woman
		{"man","男人","사람","マン","Man","Man","hombre","человек","رجل"},//man
		{"eye","眼睛","눈","目","Eye","Eye","ojo","глаз","عين"},//eye
		{"ear","耳朵","귀","耳","ear","Ear","oído","ухо","إذن"},//ear
		{"Nose","鼻子","코","鼻","nez","nose","nariz","нос","أنف"},//nose
		{"Tongue","舌头","혀","舌","Tongue","Tongue","lengua","язык","اللسان"},//Tongue
		{"Hand","手","손","ハンド","main","Hand","mano","рука","يد"},//hand
		{"Arm","手臂","팔","アーム","Arm","Arm","brazo","рука","ذراع"},//arm
		{"Leg","腿","다리","脚","Leg","Leg","pierna","нога","ساق"},//Leg
		{"Hair","头发","머리","毛","cheveux","Haar","pelo","волосы","شعر"}//	Hair
	};
	// 动物卡片
	static String[][] CardAnimal = new String[][] {
		{"fish","鱼","물고기","フィッシュ","poisson","Fisch","pescado","рыба","سمك"},//fish
		{"cat","猫","고양이","猫","Cat","Cat","gato","кошка","قط"},//cat
		{"mouse","老鼠","마우스","マウス","souris","Maus","ratón","мышь","فأر"},//mouse
		{"cock","公鸡","수탉","コック","Cock","Schwanz","polla","петух","صياح الديك"},//cock
		{"penguin","企鹅","펭귄 새","ペンギン","Penguin","Penguin","pingüino","пингвин","البطريق طائر"},//penguin
		{"bird","鸟","새","バード","oiseau","Vogel","pájaro","птица","طائر"},//bird
		{"worm","虫子","벌레","ワーム","ver","Schnecke","gusano","червь","دودة"},//worm
		{"panda","熊猫","판더","パンダ","Panda","Panda","panda","панда","بندة"},//panda
		{"octopus","章鱼","문어","タコ","pieuvre","Tintenfisch","pulpo","осьминог","أخطبوط"},//octopus
		{"spider","蜘蛛","거미","スパイダー","araignée","Spinne","araña","паук","عنكبوت"},//spider
		{"wolf","狼","늑대","ウルフ","loup","Wolf","lobo","волк","الذئب"},//wolf
		{"starfish","海星","불가사리","ヒトデ","Starfish","Starfish","estrella de mar","морская звезда","نجم البحر"},//starfish
		{"dolphin","海豚","돌고래","イルカ","Dolphin","Dolphin","delfín","дельфин","دلفين"},//dolphin
		{"dinosaur","恐龙","공룡","恐竜","Dinosaur","Dinosaur","dinosaurio","динозавр","ديناصور"},//dinosaur
		{"sheep","绵羊","양","羊","Sheep","Schaf","oveja","овца","خروف"},//sheep
		{"elephant","大象","코끼리","象","Elephant","Elephant","elefante","слон","فيل"},//Elephant
		{"snake","蛇","뱀","ヘビ","serpent","Snake","serpiente","змея","ثعبان"},//snake
		{"horse","马","말","馬","cheval","Pferd","caballo","лошадь","حصان"},//horse
		{"tortoise","乌龟","남생이","亀","Tortoise","Tortoise","tortuga","черепаха","سلحفاة"},//Tortoise
		{"swan","天鹅","백조","スワン","Swan","Swan","cisne","лебедь","بجعة"},//swan
		{"giraffe","长颈鹿","기린","キリン","girafe","Giraffe","jirafa","жирафа","زرافة"},//giraffe
		{"bear","熊","곰","クマ","porter","Bär","Tenga","Медведь","تحمل"},//bear
		{"snail","蜗牛","달팽이","カタツムリ","Snail","Snail","caracol","улитка","حلزون"},//Snail
		{"lion","狮子","사자","ライオン","Lion","Lion","león","лев","الأسد"},//lion
		{"duck","鸭子","오리","ダック","Canard","Ente","pato","утка","تملص"},//duck
		{"camel","骆驼","낙타","キャメル","Camel","Camel","camello","верблюд","جمل"},//camel
		{"pig","猪","돼지","豚","cochon","Schwein","cerdo","свинья","خنزير"},//pig
		{"crocodile","鳄鱼","악어","ワニ","Crocodile","Crocodile","cocodrilo","крокодил","تمساح"},//crocodile
		{"dog","狗","개","犬","chien","Dog","perro","собака","الكلب"},//dog
		{"goose","鹅","거위","グース","Goose","Goose","ganso","гусь","إوز"}//goose
	};
	// 水果卡片
	public static String[][] CardFruit = new String[][] {
		{"apple","苹果","사과","アップル","pomme","Apple","manzana","яблоко","تفاحة"},
		{"banana","香蕉","바나나","バナナ","bananes","Bananas","plátanos","бананы","موز"},
		{"cane","甘蔗","지팡이","ケイン","Cane","Cane","caña","тростник","قصب"},
		{"carambole","杨桃","스타 과일","Carambole","Carambole","Carambole","Carambole","Карамболь","Carambole"},
		{"cherry","樱桃","버찌","チェリー","cerise","Kirsche","cereza","вишня","الكرز"},
		{"durian","榴莲","두리안","ドリアン","Durian","Durian","Durian","Дуриан","دوريان"},
		{"grapes","葡萄","포도","葡萄","Cépages","Trauben","uvas","виноград","عنب"},
		{"kiwi","猕猴桃","키위","キウイ","kiwi","Kiwi","kiwi","киви","كيوي"},
		{"litchi","荔枝","그 열매","レイシ","litchi","Litschi","Litchi","личи","ليتشي ثمرة صينية"},
		{"mango","芒果","망고","マンゴー","Mango","Mango","mango","манго","مانجو"},
		{"orange","橙子","오렌지","オレンジ","orange","orange","naranja","оранжевый","البرتقالي"},
		{"pear","梨","배","梨","poire","Pear","pera","груша","كمثرى"},
		{"persimmon","柿子","감","柿","Persimmon","persimmon","caqui","хурма","شجرة وفاكهة البرسيمون"},
		{"pineapple","菠萝","파인애플","パイナップル","ananas","Pineapple","piña","ананас","أناناس"},
		{"pitaya","火龙果","화룡 열매","ピタヤ","Pitaya","Pitaya","Pitaya","Pitaya","pitaya في"},
		{"pomegranate","石榴","석류 나무","ザクロ","Pomegranate","Granatapfel","granada","гранат","رمان"},
		{"strawberries","草莓","딸기","苺","fraises","Erdbeeren","fresas","клубника","فراولة"},
		{"watermelon","西瓜","수박","スイカ","Watermelon","Wassermelone","sandía","арбуз","بطيخ"}
	
	};
	// 职务卡片
	static String[][] CardJob = new String[][] {
		{"medical","医生","의료","医療の","médical","Medical","médico","медицинский","طبي"},//medical
		{"chef","厨师","요리사","シェフ","chef","Chef","cocinero","шеф-повар","طاه"},//chef
		{"beggar","乞丐","거지","乞食","mendiant","Beggar","mendigo","нищий","شحاذ"},//beggar
		{"criminal","罪犯","범죄자","犯罪者","pénale","Criminal","criminal","уголовный","مجرم"},//criminal
		{"student","学生","학생","学生","étudiant","Schüler","estudiante","студент","طالب"},//student
		{"staff member","职员","직원","職員","membre du personnel","Mitarbeiterin","miembro del personal","штатный сотрудник","موظف"},//staff member
		{"worker","工人","노동자","労働者","travailleur","Worker","obrero","работник","عامل"},//worker
		{"programmer","程序员","프로그래머","プログラマ","Programmer","Programmer","programador","программист","مبرمج"},//programmer
		{"soldier","士兵","군인","兵士","Soldier","Soldat","soldado","солдат","جندي"},//soldier
		{"scientist","科学家","과학자","科学者","scientifique","Scientist","científico","ученый","عالم"},//scientist
		{"repairman","修理工","수리공","修理工","réparateur","Handwerker","reparador","ремонтник","مصلح"},//repairman
		{"fireman","消防员","소방수","消防士","pompier","Fireman","bombero","пожарный","إطفائي"},//fireman
		{"waiter","服务员","웨이터","ウェイター","waiter","Kellner","camarero","официант","أيها النادل"},//waiter
		{"police","警察","경찰","警察","police","Police","policía","полиция","شرطة"},//police
		{"director","导演","이사","ディレクター","Directeur","Director","director","директор","مدير"},//director
		{"monk","和尚","스님","僧侶","moine bouddhiste","buddhistischer Mönch","monje budista","буддийский монах","راهب بوذي"},//monk
		{"teacher","老师","선생","先生","enseignant","Lehrer","profesor","учитель","معلم"},//teacher
		{"nurse","护士","간호사","看護師","infirmière","Krankenschwester","enfermera","медсестра","ممرضة"}	//nurse
	};
	// 颜色卡片
	static String[][] CardColor = new String[][] {
		{"yellow","黄色","황색","黄色","jaune","gelb","amarillo","желтый","أصفر"},//yellow
		{"red","红色","빨강","赤","rouge","Red","rojo","красный","أحمر"},//red
		{"orange","橙色","오렌지","オレンジ","orange","orange","naranja","оранжевый","البرتقالي"},//orange
		{"black","黑色","검정","ブラック","noir","schwarz","negro","черный","أسود"},//black
		{"gray","灰色","회색","グレー","gris","Grau","gris","серый","رمادي"},//grey
		{"white","白色","화이트","白","blanc","Weiß","blanco","белый","أبيض"},//white
		{"blue","蓝色","푸른","ブルー","bleu","Blau","azul","синий","أزرق"},//blue
		{"purple","紫色","자","紫","pourpre","Lila","púrpura","фиолетовый","أرجواني"},//purple
		{"brown","褐色","갈색","ブラウン","Brown","Brown","marrón","коричневый","أسمر"},//brown
		{"pink","粉红色","핑크","ピンク","rose","Rosa","rosa","розовый","وردي"},//pink
		{"green","绿色","녹색","グリーン","vert","Grün","verde","зеленый","أخضر"}//green
	};

	// 时间卡片
	static String[][] CardTime = new String[][] {
		{"spring","春季","봄","春","printemps","Frühling","primavera","весна","ربيع","","","",""},//spring
		{"summer","夏季","여름","夏","été","Sommer","verano","лето","الصيف","","","",""},//summer
		{"autumn","秋季","가을","秋","automne","Herbst","otoño","осень","فصل الخريف","","","",""},//autumn
		{"winter","冬季","겨울","冬","hiver","Winter","invierno","зима","شتاء","","","",""},//winter
		{"January","一月","일월","いちがつ","Janvier","Januar","enero","январь","يناير","","","",""},//january
		{"February","二月","2월","にがつ","février","Februar","febrero","февраль","فبراير","","","",""},//february
		{"March","三月","행진","さんがつ","mars","März","marzo","март","مارس","","","",""},//march
		{"April","四月","4월","しがつ","Avril","April","abril","апрель","أبريل","","","",""},//april
		{"May","五月","할 수있다","ごがつ","mai","Mai","mayo","может","مايو","","","",""},//may
		{"June","六月","6월","ろくがつ","Juin","Juni","junio","июнь","يونيو","","","",""},//june
		{"July","七月","7월","しちがつ","Juillet","Juli","julio","июль","يوليو","","","",""},//july
		{"August","八月","8월","はちがつ","Août","August","agosto","август","أغسطس","","","",""},//August
		{"September","九月","9월","くがつ","Septembre","September","septiembre","сентябрь","سبتمبر","","","",""},//september
		{"October","十月","10월","じゅうがつ","octobre","Oktober","octubre","октябрь","أكتوبر","","","",""},//october
		{"November","十一月","11월","じゅういちがつ","Novembre","November","noviembre","ноябрь","نوفمبر","","","",""},//November
		{"December","十二月","12월","じゅうにがつ","Décembre","Dezember","diciembre","декабрь","ديسمبر","","","",""}//december
	};
	//房间
	static String[][] CardRoom = new String[][] {
		{"bedroom","卧室","침실","寝室","chambre","Schlafzimmer","dormitorio","спальня","غرفة النوم","","","",""},
		{"kitchen","厨房","부엌","台所","cuisine","Küche","cocina","кухня","مطبخ","","","",""},
		{"bathroom","浴室","욕실","浴室","salle de bain","Badezimmer","baño","ванная","حمام","","","",""},
		{"living room","客厅","거실","居間","salon","Wohnzimmer","sala de estar","гостиная","غرفة المعيشة","","","",""},
		{"door","门","문","ドア","porte","Tür","puerta","дверь","باب","","","",""},
		{"window","窗户","창문","窓","fenêtre","Fenster","ventana","окно","نافذة","","","",""},
		{"bed","床","침대","ベッド","lit","Bett","cama","кровать","سرير","","","",""},
		{"table","桌子","탁자","テーブル","table","Tisch","mesa","стол","طاولة","","","",""}
	};
	// 物质
	static String[][] CardSubstance = new String[][] { 
    	{"Wood","木头","나무","ウッド","bois","Holz","madera","дерево","خشب","","","",""},
		{"Fire","火","화재","火災","feu","Feuer","fuego","пожар","حريق","","","",""},
		{"Soil","泥土","흙","土壌","sol","Soil","suelo","почва","تربة","","","",""},
		{"Gold","黄金","금","ゴールド","or","Gold","oro","золото","الذهب","","","",""},
		{"Water","水","물","水","eau","Wasser","agua","воды","ماء","","","",""}
	};
	// 数字
	static String[][] CardNumber = new String[][] { 
		{"one","一","하나","いち","une","ein","uno","один","واحد","","","",""},//1 one
		{"two","二","두","に","deux","zwei","dos","два","اثنان","","","",""},//two
		{"three","三","세","さん","trois","drei","tres","три","ثلاثة","","","",""},//three
		{"four","四","네","よん","quatre","vier","cuatro","четыре","أربعة","","","",""},//four
		{"five","五","다섯","ご","cinquième","fünf","cinco","пять","خمسة","","","",""},//five
		{"six","六","여섯","ろく","six","sechs","seis","шесть","ستة","","","",""},//six
		{"seven","七","일곱","なな","sept","sieben","siete","семь","سبعة","","","",""},//seven
		{"eight","八","여덟","はち","huit","acht","ocho","восемь","ثمانية","","","",""},//eight
		{"nine","九","구","きゅう","neuf","neun","nueve","девять","تسعة","","","",""},//nine
		{"ten","十","열","じゅう","dix","zehn","diez","десять","عشرة","","","",""},//ten
		{"eleven","十一","열한","じゅういち","onze","elf","once","одиннадцать","أحد عشر","","","",""},//11 eleven
		{"twelve","十二","열두","じゅうに","douze","zwölf","doce","двенадцать","اثنا عشر","","","",""},//12 twelve
		{"thirteen","十三","열세","じゅうさん","treize","dreizehn","trece","тринадцать","ثلاثة عشر","","","",""},//13 thirteen
		{"fourteen","十四","십사","じゅうよん","quatorze","vierzehn","catorce","четырнадцать","أربعة عشرة","","","",""},//14 fourteen
		{"fifteen","十五","열 다섯","じゅうご","quinze","fünfzehn","quince","пятнадцать","خمسة عشر","","","",""},//15 fifteen
		{"sixteen","十六","열 여섯","じゅうろく","seize","sechzehn","dieciséis","шестнадцать","ست عشرة","","","",""},//16 sixteen
		{"seventeen","十七","십칠","じゅうなな","dix-sept","siebzehn","diecisiete","семнадцать","سبعة عشر","","","",""},//17 seventeen
		{"eighteen","十八","십팔","じゅうはち","dix-huit","achtzehn","dieciocho","восемнадцати","ثمانية عشر","","","",""},//18 eighteen
		{"nineteen","十九","열 아홉","じゅうきゅう","dix-neuf","neunzehn","diecinueve","девятнадцать","تسعة عشر","","","",""},//19 nineteen
		{"twenty","二十","스물","にじゅう","vingt","zwanzig","veinte","двадцать","عشرون","","","",""}//20 twenty
	};

	// 国家
	static String[][] CardCountry = new String[][] { 
    	{"Britain","英国","영국","英国","Grande-Bretagne","Großbritannien","Gran Bretaña","Британия","بريطانيا","","","",""},
		{"America","美国","미국","米国","États-Unis","Vereinigte Staaten von Amerika","Estados Unidos","Соединенные Штаты","الولايات المتحدة","","","",""},
		{"France","法国","프랑스","フランス","France","Frankreich","Francia","Франция","فرنسا","","","",""},
		{"Russia","俄国","러시아","ロシア","Russie","Russland","Rusia","Россия","روسيا","","","",""},
		{"China","中国","중국","中国","Chine","China","China","Китай","الصين","","","",""},
		{"Egypt","埃及","이집트","エジプト","Égypte","Ägypten","Egipto","Египет","مصر","","","",""},
		{"Japan","日本","일본","日本","Japon","Japan","Japón","Япония","اليابان","","","",""},
		{"Indonesia","印度尼西亚","인도네시아","インドネシア","Indonésie","Indonesien","Indonesia","Индонезия","أندونيسيا","","","",""},
		{"Mexico","墨西哥","멕시코","メキシコ","Mexique","Mexiko","México","Мексика","المكسيك","","","",""},
		{"Germany","德国","독일","ドイツ","Allemagne","Deutschland","Alemania","Германия","ألمانيا","","","",""} 
	};
	/**
	 * The card table of each "Type", as in the switch of onCreate; Yazi browses the same tables.
	 */
	static String[][][] Cards = { null, CardFruit, CardAnimal, CardJob, CardColor, CardBody, CardLiao,
			CardTime, CardRoom, CardSubstance, CardNumber, CardCountry };

	/**
	 * Shows a titled message whose single confirm button has an empty listener, so tapping it only
	 * closes the dialog.
	 */
	void msgbox(String sTitle, String sMessage) {
		new AlertDialog.Builder(this).setTitle(sTitle).setMessage(sMessage)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();

	}

	/**
	 * Hint shown on the second and later wrong taps of one question. The title is the target in
	 * the learned language, and the message is a label followed by the same row's mother-language
	 * entry; with English learned and Chinese as mother tongue on the apple row, the title is
	 * "apple" and the message ends in "苹果".
	 */
	void memory() {
		String s = "词义:"+ word[iCurrentId][iLanguageMotherId]; 
		new AlertDialog.Builder(this).setTitle(currentWord).setMessage(s)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();

	}
	// 出现下一题
	void loadNextQuestion() {
		// Clearing the flag gives each new question one silent mistake before the hint dialog
		// appears.
		error = false;
		Button btn01 = (Button) findViewById(R.id.Button01);
		Button btn02 = (Button) findViewById(R.id.Button02);
		Button btn03 = (Button) findViewById(R.id.Button03);
		Button btn04 = (Button) findViewById(R.id.Button04);
		// Removes the red backgrounds that wrong taps left on the previous question.
		btn01.setBackgroundResource(R.drawable.nothing);
		btn02.setBackgroundResource(R.drawable.nothing);
		btn03.setBackgroundResource(R.drawable.nothing);
		btn04.setBackgroundResource(R.drawable.nothing);		
		// A fresh generator, seeded with the clock, is created on each call.
		Random rnd = new Random(System.currentTimeMillis());
		//随机生成干扰量
		iSelect[1] = 0;
		iSelect[2] = 0;
		iSelect[3] = 0;
		iSelect[4] = 0;
		iQuestion[4] = iQuestion[3];
		iQuestion[3] = iQuestion[2];
		iQuestion[2] = iQuestion[1];
		iQuestion[1] = iQuestion[0];
		//随机查找问题
		while (word[iSelect[1]][iLanguage2Id].equals(currentWord) || word[iSelect[2]][iLanguage2Id].equals(currentWord)
				|| iSelect[2] == iSelect[1]
				|| word[iSelect[3]][iLanguage2Id].equals(currentWord)
				|| iSelect[3] == iSelect[1] || iSelect[3] == iSelect[2]  
				|| word[iSelect[4]][iLanguage2Id].equals(currentWord)
				|| iSelect[4] == iSelect[1] || iSelect[4] == iSelect[2]
				|| iSelect[4] == iSelect[3]
                || word[iSelect[1]][1] == ""
				|| word[iSelect[2]][1] == ""
				|| word[iSelect[3]][1] == ""
				|| word[iSelect[4]][1] == ""
				) {
			// All four slots are redrawn together until they are pairwise distinct, none repeats
			// the previous target word in the learned-language column, and none has an empty second column. Each draw is in
			// 0..iNumber-1, so a category needs at least four usable rows for the loop to end.
			iSelect[1] = rnd.nextInt(iNumber);
			iSelect[2] = rnd.nextInt(iNumber);
			iSelect[3] = rnd.nextInt(iNumber);
			iSelect[4] = rnd.nextInt(iNumber);
		}
		// nextInt(4) + 1 gives 1..4, so the target is always one of the four rows shown, picked
		// with equal chance.
		iCurrentId = iSelect[rnd.nextInt(4) + 1];
		ImageView imgWord = (ImageView) findViewById(R.id.imgWord);
		// Row numbers in the file name are 1-based; for example, Type 1 with iCurrentId 0 loads
		// card_fruit1.png. BitmapFactory.decodeFile returns null when the file is missing or
		// cannot be decoded, and the image view is then left empty.
		Bitmap bit = BitmapFactory.decodeFile("/mnt/sdcard/app/YaYa/pic/card_"
				+ CardName[iCardType] + (iCurrentId + 1) + ".png");
		imgWord.setImageBitmap(bit);
		// From here until the next call, currentWord holds the target that the four touch
		// listeners and the voice button use.
		currentWord = word[iCurrentId][iLanguage2Id];
		btn01.setText(word[iSelect[1]][iLanguage2Id]);
		btn02.setText(word[iSelect[2]][iLanguage2Id]);
		btn03.setText(word[iSelect[3]][iLanguage2Id]);
		btn04.setText(word[iSelect[4]][iLanguage2Id]);
		// Black text undoes the green that a wrong tap set on the previous question.
		btn01.setTextColor(0xFF000000);
		btn02.setTextColor(0xFF000000);
		btn03.setTextColor(0xFF000000);
		btn04.setTextColor(0xFF000000);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yazitest);
		// The category comes from the "Type" extra; when the extra is absent, the quiz uses Type
		// 1, the fruit table.
		iCardType = this.getIntent().getIntExtra("Type", 1);
		Yazi.fetchPictures(iCardType);
		// Every preference key that is missing reads as 0, which means the first column (English)
		// for both the learned and the mother language, and the engine route in sayText.
		SharedPreferences sharedPreferences = getSharedPreferences(
				"YaYa", Activity.MODE_PRIVATE);
        iLanguage2Id =	sharedPreferences.getInt("Language2Id", 0);
        iLanguageMotherId = sharedPreferences.getInt("LanguageMotherId", 0);
        iVoiceMode = sharedPreferences.getInt("VoiceMode", 0);
        iVoiceLib = sharedPreferences.getInt("VoiceLib", 0);
		// Types 1..11 match the entries of Cards and CardName. Any other value leaves word as its
		// initial array of nulls with iNumber 0, and loadNextQuestion cannot draw rows from that.
		switch (iCardType) {
		case 1:
			word = CardFruit;
			iNumber = CardFruit.length;			
			break;
		case 2:
			word = CardAnimal;
			iNumber = CardAnimal.length;	
			break;
		case 3:
			word = CardJob;
			iNumber = CardJob.length;	
			break;
		case 4:
			word = CardColor;
			iNumber = CardColor.length;	
			break;
		case 5:
			word = CardBody;
			iNumber = CardBody.length;	
			break;
		case 6:
			word = CardLiao;
			iNumber = CardLiao.length;	
			break;
		case 7:
			word = CardTime;
			iNumber = CardTime.length;	
			break;
		case 8:
			word = CardRoom;
			iNumber = CardRoom.length;	
			break;
		case 9:
			word = CardSubstance;
			iNumber = CardSubstance.length;	
			break;
		case 10:
			word = CardNumber;
			iNumber = CardNumber.length;	
			break;
		case 11:
			word = CardCountry;
			iNumber = CardCountry.length;	
			break;
		default:
			break;
		}

		final Button btn01 = (Button) findViewById(R.id.Button01);
		final Button btn02 = (Button) findViewById(R.id.Button02);
		final Button btn03 = (Button) findViewById(R.id.Button03);
		final Button btn04 = (Button) findViewById(R.id.Button04);
		ImageButton btnVoice = (ImageButton) findViewById(R.id.ImageButton01);
		btn01.setTextColor(0xFF000000);
		btn02.setTextColor(0xFF000000);
		btn03.setTextColor(0xFF000000);
		btn04.setTextColor(0xFF000000);
		// The speech engine starts up asynchronously, with this Activity as its listener;
		// onDestroy shuts it down.
		mTts = new TextToSpeech(this, this); 

		// This must run after the switch has set word and iNumber, because loadNextQuestion draws
		// row indexes from 0..iNumber-1.
		this.loadNextQuestion();

		// Speaks the current target in the learned language again without changing the question.
		btnVoice.setOnClickListener(new ImageButton.OnClickListener() {
			@Override
			public void onClick(View v) {
				sayText(currentWord, sLanguageVoice[iLanguage2Id]);
			}

		});

		// The four listeners share the same logic on ACTION_DOWN. A correct tap speaks the word
		// and loads the next question. A wrong tap marks the button, and from the second wrong tap
		// of a question onward it also opens the hint. Returning false leaves the event
		// unconsumed, so the button still gets its normal press handling.
		btn01.setOnTouchListener(new Button.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (btn01.getText() == currentWord) {
						sayText(currentWord, sLanguageVoice[iLanguage2Id]);
						loadNextQuestion();
					} else {
						// Green text on a red background marks the rejected choice until
						// loadNextQuestion resets both.
						btn01.setTextColor(0xFF00FF00);
						btn01.setBackgroundResource(R.drawable.red);
						// error is tested before it is set, so the first wrong tap opens no
						// dialog, while the second and every later one does, even when they are
						// repeated taps on the same button.
						if (error)memory();
						error = true;
					}
				}
				return false;
			}
		});
		// The same handling as for Button01, applied to the label of slot 2.
		btn02.setOnTouchListener(new Button.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (btn02.getText() == currentWord) {
						sayText(currentWord, sLanguageVoice[iLanguage2Id]);
						loadNextQuestion();
					} else {
						btn02.setTextColor(0xFF00FF00);
						btn02.setBackgroundResource(R.drawable.red);
						if (error)memory();
						error = true;
					}
				}
				return false;
			}
		});
		// The same handling as for Button01, applied to the label of slot 3.
		btn03.setOnTouchListener(new Button.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {

					if (btn03.getText() == currentWord) {
						sayText(currentWord, sLanguageVoice[iLanguage2Id]);
						loadNextQuestion();
					} else {
						btn03.setTextColor(0xFF00FF00);
						btn03.setBackgroundResource(R.drawable.red);
						if (error)memory();
						error = true;
					}
				}
				return false;
			}
		});
		// The same handling as for Button01, applied to the label of slot 4.
		btn04.setOnTouchListener(new Button.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (btn04.getText() == currentWord) {
						sayText(currentWord, sLanguageVoice[iLanguage2Id]);
						loadNextQuestion();
					} else {
						btn04.setTextColor(0xFF00FF00);
						btn04.setBackgroundResource(R.drawable.red);
						if (error)memory();
						error = true;
					}
				}
				return false;
			}
		});
	}

	/**
	 * Language is a code from sLanguageVoice. The engine route is taken only when iVoiceLib is not
	 * 1 and the code is en, fr, de, es or ru. zh, ko, ja and ar always take the MP3 route, and so
	 * does every language when iVoiceLib is 1. Each engine branch sets a locale, then speaks with
	 * QUEUE_FLUSH, which cuts off any utterance still playing.
	 */
	private void sayText(String Text, String Language) {
		boolean bWebVoice = true;
		if (iVoiceLib!=1&&(Language.equals("en") || Language.equals("fr")
				|| Language.equals("de") || Language.equals("es") || Language
				.equals("ru"))) {
			if (Language.equals("de")) {
				mTts.setLanguage(Locale.GERMAN);
				mTts.speak(Text, TextToSpeech.QUEUE_FLUSH, null);
			}
			if (Language.equals("en")) {
				mTts.setLanguage(Locale.US);
				mTts.speak(Text, TextToSpeech.QUEUE_FLUSH, null);
			}
			if (Language.equals("fr")) {
				mTts.setLanguage(Locale.FRENCH);
				mTts.speak(Text, TextToSpeech.QUEUE_FLUSH, null);
			}
			if (Language.equals("es")) {
				// Spanish is selected with the three-letter codes spa and ESP.
				mTts.setLanguage(new Locale("spa", "ESP"));
				mTts.speak(Text, TextToSpeech.QUEUE_FLUSH, null);
			}
			if (Language.equals("it")) {
				mTts.setLanguage(new Locale("spa", "ESP"));
				mTts.speak(Text, TextToSpeech.QUEUE_FLUSH, null);
			}
			if (Language.equals("ru")) {
				mTts.setLanguage(new Locale("ru"));
				mTts.speak(Text, TextToSpeech.QUEUE_FLUSH, null);
			}
		} else {

			if (bWebVoice) {
				// The sound is fetched and played on a thread of its own, so the screen does not wait.
				new Thread(new Runnable() { public void run() {
				// The player is released by the completion listener after playback, or by a catch
				// block below when any step fails.
				MediaPlayer mp = new MediaPlayer();
				mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer player) { player.release(); }
				});
				try {
					// The cache holds one file per language and word; for example, learning
					// Chinese on the cat row uses voice/zh/猫.mp3.
					File f = new File("/mnt/sdcard/app/YaYa/voice/" + Language+ "/"+ Text + ".mp3");
					if (!f.exists()) {
						try {
							// When no cached file exists, the audio bytes are fetched through
							// NetTool.getImage from the online speech service, with the word
							// URL-encoded as UTF-8, and written to the cache path. Any exception
							// here is swallowed, so the code below still tries to play the path
							// and its catch blocks handle a missing file.
							byte[] data = NetTool.getImage("http://translate.google.com/translate_tts?ie=UTF-8&tl="
											+ Language
											+ "&q="
											+ URLEncoder.encode(Text, "UTF-8"));
							FileOutputStream fos = new FileOutputStream(
									"/mnt/sdcard/app/YaYa/voice/" + Language
											+ "/" + Text + ".mp3");
							// The finally block closes the stream even when the write throws.
							try {
								fos.write(data);
							} finally {
								fos.close();
							}
						} catch (Exception ex) {
						}
					}
					// Playback always reads from the cache file, whether it was just written or
					// already present.
					mp.setDataSource("/sdcard/app/YaYa/voice/" + Language + "/"
							+ Text + ".mp3");
					// prepare() blocks until the file is ready, which happens on this background
					// thread rather than on the screen's thread.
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
				}}).start();
			}
		}

	}
	/**
	 * The engine's init status is not checked; sayText calls the engine whatever that status was.
	 */
	@Override
	public void onInit(int status) { 
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Shutting the engine down when the Activity is destroyed releases the speech resources
		// that onCreate acquired.
		mTts.shutdown();
	}
}

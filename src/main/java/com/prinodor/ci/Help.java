/*
 * Shows the help screen by filling one text view with an introduction to the app and another with
 * contact and release details, all as fixed strings.
 */
package com.prinodor.ci;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class Help extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help);

        // 显示帮助信息
        TextView txtContent = (TextView) findViewById(R.id.txtContent);
        TextView txtVersion = (TextView) findViewById(R.id.txtVersion);   
        // The text is written directly in Chinese rather than read from resources, so the language
        // setting does not change it.
        txtContent.setText("    语言是人类最重要的交际工具，是人们进行沟通交流的各种表达符号。人们借助语言保存和传递人类文明的成果。语言是民族的重要特征之一。"
        		+"汉语，英语，法语，俄语，西班牙语，阿拉伯语，是世界上的主要语言，也是联合国的工作语言。汉语是世界上使用人口最多的语言，英语是世界上使用最广泛的语言。\n"
        		+"    丫丫环球是一个帮助你学习语言的工具。在使用中有疑问及建议，可以与作者联系。祝你使用愉快！\n");
        //显示版本信息 
        txtVersion.setText("邮箱：contact@mail.example\n"
        		+"新浪微博：@sample_account\n"
        		+"QQ：10000001\n"
        		+"版本号：4.68\n"
        		+"发布日：2013-11-21\n");
    }
}
